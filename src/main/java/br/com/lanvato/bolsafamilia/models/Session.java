/*
 * Describes a user session: an id, a display name, an authentication flag held as an int, and the
 * benefit payload as attributes, all through plain accessors.
 */
package br.com.lanvato.bolsafamilia.models;

public class Session {
    /**
     * Links the session to the benefit response that also holds the installment list.
     */
    private BenefitResponse attributes;
    private String displayName;
    /**
     * An int rather than a boolean, so the setter accepts any value, not only 0 and 1.
     */
    private int isUserAuthenticated;
    private String userId;

    public BenefitResponse getAttributes() {
        return this.attributes;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public int getIsUserAuthenticated() {
        return this.isUserAuthenticated;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAttributes(BenefitResponse attributes) {
        this.attributes = attributes;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setIsUserAuthenticated(int isUserAuthenticated) {
        this.isUserAuthenticated = isUserAuthenticated;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
