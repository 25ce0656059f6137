package ui.hotspot;

/**
 * Every variant does the same two steps: it hands over the stored text, then reports false to the
 * flag callback.
 */
public final class ClickActionCallback implements j8.a_2 {
    public final int variant;
    public final j8.c_2 onFlag;
    public final j8.c_2 onText;
    public final String text;

    public ClickActionCallback(j8.c_2 onText, String text, j8.c_2 onFlag, int variant) {
        this.variant = variant;
        this.onText = onText;
        this.text = text;
        this.onFlag = onFlag;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.variant) {
            // Reporting false comes second, so the text callback already sees the new value when
            // the flag closes whatever opened this action.
            case 0:
                this.onText.invoke(this.text);
                this.onFlag.invoke(Boolean.FALSE);
                result = v7.y.a;
                break;
            case 1:
                this.onText.invoke(this.text);
                this.onFlag.invoke(Boolean.FALSE);
                result = v7.y.a;
                break;
            case 2:
                this.onText.invoke(this.text);
                this.onFlag.invoke(Boolean.FALSE);
                result = v7.y.a;
                break;
            case 3:
                this.onText.invoke(this.text);
                this.onFlag.invoke(Boolean.FALSE);
                result = v7.y.a;
                break;
            case 4:
                this.onText.invoke(this.text);
                this.onFlag.invoke(Boolean.FALSE);
                result = v7.y.a;
                break;
            case 5:
                this.onText.invoke(this.text);
                this.onFlag.invoke(Boolean.FALSE);
                result = v7.y.a;
                break;
            default:
                this.onText.invoke(this.text);
                this.onFlag.invoke(Boolean.FALSE);
                result = v7.y.a;
                break;
        }
        return result;
    }
}
