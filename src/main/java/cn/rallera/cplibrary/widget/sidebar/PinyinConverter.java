/*
 * Turns text into lowercase pinyin without tones, one char at a time, through one shared instance
 * whose pinyin4j output format is fixed once in the private constructor.
 */
package cn.rallera.cplibrary.widget.sidebar;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（小写、无声调，多音字取第一个读音），非汉字原样保留
 */
public class PinyinConverter {

    private static PinyinConverter instance;
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinConverter() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as the letter v, so the readings of Chinese characters contain only
        // plain ASCII letters.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * It is synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    public String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return "";
        }
        // It works on single UTF-16 chars; for example, "北京1" becomes "beijing1", and the digit is
        // kept because it has no reading.
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // 格式组合固定且有效
            }
            // Null or empty readings, including after a swallowed format exception, fall through
            // to appending the char unchanged.
            if (readings != null && readings.length > 0) {
                sb.append(readings[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
