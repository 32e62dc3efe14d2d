package com.dd2007.app.zhxungeng.MVP.activity.work.device.deviceXjList;

import android.app.Activity;

/**
 * The device patrol list. The scan screens name it, but no screen here opens it yet.
 */
public class DeviceXjListActivity extends Activity {
}
