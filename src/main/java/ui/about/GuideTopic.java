/*
 * Describes one guide topic in final fields: a string id, a category, text held as int ids, a step
 * list, a route string and two requirement flags. equals, hashCode and toString cover all ten
 * fields, and GuideTopicComparator orders instances by category.
 */
package ui.about;

import java.util.List;

public final class GuideTopic {
    public final FilterOption category;
    public final String id;
    public final List steps;
    public final String route;
    public final boolean requiresRouter;
    public final boolean requiresUserManager;
    public final int summary;
    public final int title;
    public final int tip;
    public final int location;

    /**
     * The argument order differs from the field order. Title, summary and location come after the
     * category, and tip sits between the step list and the route.
     */
    public GuideTopic(String str, FilterOption filterOption, int i, int i2, int i3, List list, int i4, String str2, boolean z, boolean z2) {
        this.id = str;
        this.category = filterOption;
        this.title = i;
        this.summary = i2;
        this.location = i3;
        this.steps = list;
        this.tip = i4;
        this.route = str2;
        this.requiresRouter = z;
        this.requiresUserManager = z2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GuideTopic)) {
            return false;
        }
        GuideTopic guideTopic = (GuideTopic) obj;
        // id, steps and route are compared with equals, so a null id, steps or route on this
        // object throws NullPointerException. category is compared by identity, which is enough
        // for enum constants.
        return this.id.equals(guideTopic.id) && this.category == guideTopic.category && this.title == guideTopic.title && this.summary == guideTopic.summary && this.location == guideTopic.location && this.steps.equals(guideTopic.steps) && this.tip == guideTopic.tip && this.route.equals(guideTopic.route) && this.requiresRouter == guideTopic.requiresRouter && this.requiresUserManager == guideTopic.requiresUserManager;
    }

    @Override
    public final int hashCode() {
        // Objects.hash takes the same ten fields that equals checks, so topics that are equal hash
        // alike. It also accepts null fields.
        return java.util.Objects.hash(this.id, this.category, this.title, this.summary, this.location, this.steps, this.tip, this.route, this.requiresRouter, this.requiresUserManager);
    }

    @Override
    public final String toString() {
        String str = this.id;
        FilterOption filterOption = this.category;
        int i = this.title;
        int i2 = this.summary;
        int i3 = this.location;
        List list = this.steps;
        int i4 = this.tip;
        String str2 = this.route;
        boolean z = this.requiresRouter;
        boolean z2 = this.requiresUserManager;
        // The text follows the constructor's field order: id, category, title, summary, location,
        // steps, tip, route and both flags.
        StringBuilder sb = new StringBuilder("GuideTopic(id=");
        sb.append(str);
        sb.append(", category=");
        sb.append(filterOption);
        sb.append(", title=");
        sb.append(i).append(", summary=").append(i2).append(", location=");
        sb.append(i3);
        sb.append(", steps=");
        sb.append(list);
        sb.append(", tip=");
        sb.append(i4);
        sb.append(", route=");
        sb.append(str2);
        sb.append(", requiresRouter=");
        sb.append(z);
        sb.append(", requiresUserManager=");
        sb.append(z2);
        sb.append(")");
        return sb.toString();
    }
}
