/*
 * Creates the ButterKnife Unbinder for a PlusReduceMedicinesView by returning a new
 * PlusReduceMedicinesView_ViewBinding, which binds the views when it is constructed.
 */
package com.seltarix.app.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlusReduceMedicinesView_ViewBinder implements ViewBinder<PlusReduceMedicinesView> {
    @Override
    public Unbinder bind(Finder finder, PlusReduceMedicinesView target, Object source) {
        return new PlusReduceMedicinesView_ViewBinding<>(target, finder, source);
    }
}
