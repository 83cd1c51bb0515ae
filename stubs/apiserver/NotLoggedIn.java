// Stand-in of the app's API server (not the real server): thrown by a handler when the request has no valid sessionid.
package apiserver;

public final class NotLoggedIn extends Exception {
    public NotLoggedIn() {
        super("请先登录");
    }
}
