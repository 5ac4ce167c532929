/*
 * Looks up eleven views of QRCodeResultActivity by id and stores them in its fields, then clears
 * those fields on unbind. Binding is paired with the base class: the constructor binds the base
 * first, and unbind clears this level before delegating upward.
 */
package com.belvabex.xflc.main.scan;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braberel.R;

/**
 * Binds the result page's views by id; the close button is bound by the base class's binding.
 */
public class QRCodeResultActivity_ViewBinding extends QRCodeBaseResultActivity_ViewBinding {
  private QRCodeResultActivity target;

  @UiThread
  public QRCodeResultActivity_ViewBinding(QRCodeResultActivity target) {
    // The window's decor view serves as the search root, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeResultActivity_ViewBinding(QRCodeResultActivity target, View source) {
    // The base binding runs first, so the inherited views are set before these.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if an id is missing or has the wrong
    // view type. The layout must therefore contain all eleven ids.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
    // The field is called activityTxt even though its id is R.id.activity.
    target.activityTxt = Utils.findRequiredViewAsType(source, R.id.activity, "field 'activityTxt'", TextView.class);
    target.activityTime = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'activityTime'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.project = Utils.findRequiredViewAsType(source, R.id.project, "field 'project'", TextView.class);
  }

  @Override
  public void unbind() {
    QRCodeResultActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.type = null;
    target.title = null;
    target.status = null;
    target.name = null;
    target.tel = null;
    target.activityTxt = null;
    target.activityTime = null;
    target.location = null;
    target.time = null;
    target.project = null;

    super.unbind();
  }
}
