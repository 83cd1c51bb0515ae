// Stand-in of the app's API server (not the real server): one route's handler; returns the envelope (see Reply) or an HTML string.
package apiserver;

public interface Handler {
    Object handle(Req req) throws Exception;
}
