package com.xg.xroot.widget.sortlistview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.HashMap;
import java.util.Map;

/**
 * 汉字转拼音 (pinyin4j): lower case, no tones, the first reading of each character except a few
 * read as in place names; other characters are kept as they are.
 */
public class CharacterParser {
    private static CharacterParser instance;
    private HanyuPinyinOutputFormat format;
    private Map<Character, String> places = new HashMap<>();

    private CharacterParser() {
        // WITH_V writes ü as v, so 绿 gives "lv".
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        // polyphonic characters, read as in place names (重庆, 厦门, 长沙, 蚌埠, 六安)
        places.put('重', "chong");
        places.put('厦', "xia");
        places.put('长', "chang");
        places.put('蚌', "beng");
        places.put('六', "lu");
    }

    public static CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * 词组转拼音, "北京" gives "beijing"
     */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        for (char c : chs.toCharArray()) {
            // These fixed readings take precedence over pinyin4j's first reading.
            if (places.containsKey(c)) {
                sb.append(places.get(c));
                continue;
            }
            String[] pinyins = null;
            try {
                // pinyin4j returns null for characters that are not Chinese.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // Characters with no reading are kept unchanged, so "A1" stays "A1". An empty string
            // gives an empty result.
            sb.append(pinyins != null && pinyins.length > 0 ? pinyins[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}
