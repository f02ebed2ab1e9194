package com.veltanor.common;

/**
 * The common module holds no data-binding layouts, so nothing maps here.
 */
public class DataBinderMapperImpl extends com.veltanor.base.DataBinderMapperImpl {
}
