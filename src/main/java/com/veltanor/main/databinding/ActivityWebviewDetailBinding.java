/*
 * Binds the web view detail layout: a LinearLayout root holding the TitleBar tbTitle and the
 * WebView webView. bind checks that both children exist before it constructs the binding, so the
 * binding never holds a missing view. The constructor only stores them.
 */
package com.veltanor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veltanor.common.view.TitleBar;

import com.veltanor.main.R;

public final class ActivityWebviewDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final WebView webView;

  private ActivityWebviewDetailBinding(@NonNull LinearLayout rootView, @NonNull TitleBar tbTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.tbTitle = tbTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that the throw below can name whichever view was absent.
    int id;
    missingId: {
      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      // This check runs after the tb_title check, so if both views are missing, only tb_title is
      // reported.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws ClassCastException here.
      return new ActivityWebviewDetailBinding((LinearLayout) rootView, tbTitle, webView);
    }
    // The message ends with the resource's full name, for example the package followed by
    // id/web_view when the WebView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
