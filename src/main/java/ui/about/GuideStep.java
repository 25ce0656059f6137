/*
 * A pair of two int ids, title and body, with equality, hashing and text all built from both.
 */
package ui.about;

public final class GuideStep {
    public final int body;
    public final int title;

    /**
     * The first argument is the title and the second is the body, the reverse of the order in
     * which the fields are declared.
     */
    public GuideStep(int i, int i2) {
        this.title = i;
        this.body = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GuideStep)) {
            return false;
        }
        GuideStep guideStep = (GuideStep) obj;
        return this.title == guideStep.title && this.body == guideStep.body;
    }

    @Override
    public final int hashCode() {
        // The title is weighted by 31 and the body is added. For example, title 2 and body 5 give
        // 2*31+5 = 67.
        return Integer.hashCode(this.body) + (Integer.hashCode(this.title) * 31);
    }

    @Override
    public final String toString() {
        int i = this.title;
        int i2 = this.body;
        StringBuilder sb = new StringBuilder("GuideStep(title=");
        sb.append(i);
        sb.append(", body=");
        sb.append(i2);
        sb.append(")");
        return sb.toString();
    }
}
