/*
 * Lets ButterKnife bind an AddressManagerActivity by building its
 * AddressManagerActivity_ViewBinding from the given finder and source; the returned Unbinder
 * releases it.
 */
package com.seltarix.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressManagerActivity_ViewBinder implements ViewBinder<AddressManagerActivity> {
  @Override
  public Unbinder bind(Finder finder, AddressManagerActivity target, Object source) {
    return new AddressManagerActivity_ViewBinding<>(target, finder, source);
  }
}
