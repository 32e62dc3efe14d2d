package com.dd2007.app.zhxungeng.adapter;

/**
 * The meter-reading details' list of readings to take.
 */
public class ListMeterReadReadAdapter extends ListMeterReadAdapter {
}
