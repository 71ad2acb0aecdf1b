/*
 * Holds typed references to the views of the activity_navigation_main layout, whose root is a
 * DrawerLayout. Both inflate overloads create the view tree and pass it to bind. bind looks up
 * four required children by ID and throws NullPointerException if any is absent. The root itself
 * fills both rootView and drawerLayout, and only bind creates instances because the constructor is
 * private.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityNavigationMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout menuContainer;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final NavigationView navViewDeposit;

  @NonNull
  public final NavigationView navViewService;

  private ActivityNavigationMainBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull RelativeLayout menuContainer,
      @NonNull NavigationView navView, @NonNull NavigationView navViewDeposit,
      @NonNull NavigationView navViewService) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.menuContainer = menuContainer;
    this.navView = navView;
    this.navViewDeposit = navViewDeposit;
    this.navViewService = navViewService;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view to the parent afterwards, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_navigation_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching. Breaking out of this block therefore leaves
    // id naming the first absent view, and the code after the block turns it into a resource name
    // for the message.
    missingId: {
      // The root is cast without a lookup; a root of another type throws ClassCastException
      // instead of the missing-view exception.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.menu_container;
      RelativeLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.nav_view_deposit;
      NavigationView navViewDeposit = ViewBindings.findChildViewById(rootView, id);
      if (navViewDeposit == null) {
        break missingId;
      }

      id = R.id.nav_view_service;
      NavigationView navViewService = ViewBindings.findChildViewById(rootView, id);
      if (navViewService == null) {
        break missingId;
      }

      return new ActivityNavigationMainBinding((DrawerLayout) rootView, drawerLayout, menuContainer,
          navView, navViewDeposit, navViewService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
