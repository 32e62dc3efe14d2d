package com.dd2007.app.zhxungeng.adapter;

/**
 * The meter-reading details' list of readings to look at.
 */
public class ListMeterReadLookAdapter extends ListMeterReadAdapter {
}
