package plan;

import org.json.JSONArray;

/** The market-open plans the settings turn on ("am_plans"). */
public final class PlanMatcher {

    /** Whether the plan is one of the listed ones. */
    public static boolean matches(String plan, JSONArray plans) {
        if (plans == null) {
            return false;
        }
        for (int i = 0; i < plans.length(); i++) {
            if (plan.equals(plans.optString(i))) {
                return true;
            }
        }
        return false;
    }
}
