// Stand-in for cn.iwgang.simplifyspan.SimplifySpanBuild of the SimplifySpan library (not served
// here): appends plain text and SpecialTextUnits into a SpannableStringBuilder, colouring each unit
// that has a text colour with a ForegroundColorSpan.
package cn.iwgang.simplifyspan;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

public class SimplifySpanBuild {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SimplifySpanBuild(String text) {
        if (text != null) builder.append(text);
    }

    public SimplifySpanBuild append(String text) {
        if (text != null) builder.append(text);
        return this;
    }

    public SimplifySpanBuild append(SpecialTextUnit unit) {
        String text = unit.getText();
        if (text == null || text.isEmpty()) return this;
        int start = builder.length();
        builder.append(text);
        if (unit.hasTextColor()) {
            builder.setSpan(new ForegroundColorSpan(unit.getTextColor()), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
