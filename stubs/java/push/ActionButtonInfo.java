// Stand-in for the Airship SDK's notification action button info (not served), named push.ActionButtonInfo by the app.
package push;

public class ActionButtonInfo {
    private final String buttonId;

    public ActionButtonInfo(String buttonId) {
        this.buttonId = buttonId;
    }

    public String getButtonId() {
        return buttonId;
    }
}
