package b.a.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the crash-reporting SDK's entry point, which no registry serves: it only records
 * that the app started crash reporting with its kits. Nothing is collected or sent.
 */
public class f {

    public static f a(Context context, Object... kits) {
        Log.i("crash-reporting", "stand-in started with " + kits.length + " kit(s)");
        return new f();
    }
}
