/*
 * Holds the outcome of an API call: a success flag, a flag saying authentication is needed, an
 * error and a session. Each is set and read through plain accessors, with no checks tying the four
 * together.
 */
package br.com.lanvato.bolsafamilia.models;

public class ApiResponse {
    private boolean authRequired;
    private ApiError error;
    private boolean isSuccessful;
    /**
     * Carries the benefit payload in its attributes. It is null until setSession is called.
     */
    private Session session;

    public ApiError getError() {
        return this.error;
    }

    public Session getSession() {
        return this.session;
    }

    public boolean isAuthRequired() {
        return this.authRequired;
    }

    public boolean isSuccessful() {
        return this.isSuccessful;
    }

    public void setAuthRequired(boolean authRequired) {
        this.authRequired = authRequired;
    }

    public void setError(ApiError error) {
        this.error = error;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public void setSuccessful(boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }
}
