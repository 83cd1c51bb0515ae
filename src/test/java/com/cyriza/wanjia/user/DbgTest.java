package com.cyriza.wanjia.user;
import android.view.*;
import org.junit.*; import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner; import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class DbgTest {
    AppDriver app = new AppDriver();
    @Test public void dbg() throws Exception {
        app.startServer();
        app.startMain();
        View r = app.root();
        System.out.println("ROOT " + r + " find=" + r.findViewById(R.id.tv_address) + " id=" + R.id.tv_address);
        View tc = app.top().findViewById(android.R.id.tabcontent);
        View d = ((ViewGroup) tc).getChildAt(0);
        System.out.println("TABDECOR " + d + " find=" + d.findViewById(R.id.tv_address) + " cur=" + app.current().findViewById(R.id.tv_address));
        app.tap(R.id.rb_order);
        System.out.println("TOP " + app.top() + " cur " + app.current() + " stack " + app.stack.size());
        app.back();
        System.out.println("TOP " + app.top() + " cur " + app.current() + " stack " + app.stack.size());
        app.stop();
    }
}
