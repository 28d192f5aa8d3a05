// Stand-in for the store review library's connection to the store app: a request completes its
// source's task with a ReviewInfo at once.
package h4;

import com.google.android.play.core.review.ReviewInfo;

import e4.f_2;
import m4.g_2;

public final class i_2 {
    public void b(f_2 request, g_2 source) {
        source.a.setResult(new ReviewInfo());
    }
}
