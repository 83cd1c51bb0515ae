// Stand-in for the JPush push service: the alias result callback (0 = OK).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
