/*
 * Base user row presenter that, once bound, makes the whole row view clickable through a
 * GoToProfileClickListener given this presenter. The bus and debouncer are kept in package-visible
 * final fields, and picasso and resources go to UserViewPresenter.
 */
package com.jalverex.fever.ui.presenters.users;

import android.content.res.Resources;
import android.view.View;

import com.jalverex.fever.utils.ClickFilter;
import com.g.b.ag;

public class GoToProfileUserPresenter extends UserViewPresenter {

    final com.f.a.d.b_2 bus;
    final ClickFilter debouncer;

    public GoToProfileUserPresenter(ClickFilter debouncer,
                                    com.f.a.d.b_2 bus,
                                    ag picasso,
                                    Resources resources) {
        super(picasso, resources);
        this.bus = bus;
        this.debouncer = debouncer;
    }

    @Override
    public void bind(View view) {
        super.bind(view);
        view.setOnClickListener(new GoToProfileClickListener(this));
    }
}
