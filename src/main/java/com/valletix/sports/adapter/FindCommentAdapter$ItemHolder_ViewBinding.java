/*
 * Fills a comment row holder's three views from its inflated row. The constructor looks up the
 * commenter text, the "view more" text and the comment container by id and assigns them to the
 * holder. unbind nulls the three fields and the holder reference.
 */
package com.valletix.sports.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valletix.sports.R;

public class FindCommentAdapter$ItemHolder_ViewBinding<T extends FindCommentAdapter.ItemHolder>
    implements Unbinder
{
  protected T target;

  @UiThread
  public FindCommentAdapter$ItemHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // A missing id or a view of another type makes the lookup fail with an error naming the field,
    // so holder creation stops instead of leaving a null field.
    target.comment_name = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'comment_name'", TextView.class);
    target.tv_view_more = Utils.findRequiredViewAsType(source, R.id.tv_view_more, "field 'tv_view_more'", TextView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // target is nulled at the end of unbind, so calling it twice fails here.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.comment_name = null;
    target.tv_view_more = null;
    target.ll_comment = null;
    this.target = null;
  }
}
