package app.viewmodel;

import b0.o.t;
import b0.o.z;

import com.elrelin.photo.enhanceimage.bean.EditHistory;

import java.util.ArrayList;

public final class RecentViewModel extends z {
    public final t<ArrayList<EditHistory>> history = new t<>();
    /**
     * Both flags start as FALSE; history holds no list until a fetch publishes one.
     */
    public final t<Boolean> loadingState;
    public final t<Boolean> emptyState;

    public RecentViewModel() {
        t<Boolean> loading = new t<>();
        loading.i(Boolean.FALSE);
        this.loadingState = loading;
        this.emptyState = new t<>(Boolean.FALSE);
    }
}
