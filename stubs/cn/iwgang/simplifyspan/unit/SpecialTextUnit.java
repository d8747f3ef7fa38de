// Stand-in for cn.iwgang.simplifyspan.unit.SpecialTextUnit of the SimplifySpan library (not served
// here): a piece of text with an optional foreground colour.
package cn.iwgang.simplifyspan.unit;

public class SpecialTextUnit {
    private final String text;
    private int textColor;
    private boolean hasTextColor;

    public SpecialTextUnit(String text) {
        this.text = text;
    }

    public SpecialTextUnit(String text, int textColor) {
        this(text);
        setTextColor(textColor);
    }

    public SpecialTextUnit setTextColor(int textColor) {
        this.textColor = textColor;
        this.hasTextColor = true;
        return this;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean hasTextColor() {
        return hasTextColor;
    }
}
