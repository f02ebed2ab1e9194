package com.veltanor.mine;

/**
 * DataBinding 映射类，逻辑型变量ID的生成。当前使用的ID：
 * <pre>
 *    0: _all
 *    1: stuName</pre>
 */
public class BR {
    public static final int _all = 0;

    /**
     * Must equal key 1 in the mapper's InnerBrLookup table.
     */
    public static final int stuName = 1;

}
