package com.cyriza.wanjia.user.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Result of PayTask.pay, given as "resultStatus={9000};result={...};memo={...}". A value may hold
 * braces or semicolons; it ends at the "}" before the next "name={" or at the end of the text.
 */
public class PayResult {
    private static final Pattern PARAM = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

    private String resultStatus;
    private String result;

    public PayResult(String raw) {
        if (raw == null) {
            return;
        }
        Matcher m = PARAM.matcher(raw);
        while (m.find()) {
            if ("resultStatus".equals(m.group(1))) {
                resultStatus = m.group(2);
            } else if ("result".equals(m.group(1))) {
                result = m.group(2);
            }
        }
    }

    /**
     * 9000 paid, 6001 cancelled by the user; null when the text has no resultStatus.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
