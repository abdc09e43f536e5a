/*
 * Matches exactly one Unicode code point at the current position of a TextWindow, with case
 * folding controlled by the window's ignoreCase flag. The test-only methods (matches, canUse)
 * leave the window untouched. The advancing methods (matchAndAdvance, canApplyTo) move
 * window.start past the matched code point and record the new start in the caller's CopyableState.
 */
package app.ui;

//字符匹配器—精确匹配一个指定的码点
public final class CodePointMatcher implements CurrencyMatcher {
    public final int codePoint;

    // 构造函数，保存要匹配的码点
    public CodePointMatcher(int codePoint) {
        this.codePoint = codePoint;
    }

    // 实现 matches 方法，判断当前文本窗口中的字符码点是否与指定的字符码点匹配
    @Override
    public final boolean matches(TextWindow window) {
        int cp = this.codePoint;
        return TextWindow.charsMatch(window.currentCodePoint(), cp, window.ignoreCase); //调用 TextWindow 的 charsMatch 判断是否匹配
    }

    // 匹配字符并移动窗口
    @Override
    public final boolean matchAndAdvance(TextWindow window, CopyableState out) {
        int cp = this.codePoint;
        if(TextWindow.charsMatch(window.currentCodePoint(), cp, window.ignoreCase)) {
            // The step is Character.charCount of the code point at the old position, so a
            // supplementary character such as U+1F600 advances start by two UTF-16 units and a BMP
            // character by one; out.count receives the updated start.
            out.count = (window.start += Character.charCount(window.currentCodePoint()));
        }

        return false;
    }

    /**
     * No successor is stored, so onSelected also has no effect.
     */
    @Override
    public final void setNext(CopyableState next) {
    }

    @Override
    public final boolean canUse(TextWindow window) {
        return matches(window);
    }

    @Override
    public final boolean canApplyTo(TextWindow window, CopyableState out) {
        return matchAndAdvance(window, out);
    }

    @Override
    public final void onSelected(CopyableState next) {
        setNext(next);
    }

    // 重写 toString 方法，返回该匹配器的描述信息
    @Override
    public final String toString() {
        // The hex has no zero padding, so code point 0x41 prints as "<CodePointMatcher U+41>".
        return "<CodePointMatcher U+" + Integer.toHexString(this.codePoint) + ">";
    }
}
