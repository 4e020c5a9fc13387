package com.pf.palmplanet.util.mapping;

/**
 * String到Int的映射器
 */
public interface StringToIntMapper {
    /**
     * 解析索引
     *
     * @param s 字符串
     * @return 索引号
     */
    int resolveIndex(String s);
}
