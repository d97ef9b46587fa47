/*
 * Holds typed references to the views of the activity_search layout: a search field with a clear
 * button, a progress bar, a result list, a toolbar, and two status texts. inflate creates the
 * layout and passes it to bind, or bind is called on a root that is already inflated. bind
 * resolves seven required children in a fixed order and throws a NullPointerException naming the
 * first one missing, so a binding that exists always has all of its views. Every field is final
 * and set once by the constructor, and getRoot returns the ConstraintLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.file.recovery.R;

public final class SearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Bound from R.id.btn_clear; unlike in the other bindings, the field names in this class mirror
   * their layout ids in camel case.
   */
  @NonNull
  public final AppCompatImageView btnClear;

  @NonNull
  public final AppCompatEditText edtSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final Toolbar toolbar;

  /**
   * tvNoFile and tvSearching are two distinct text views, bound from R.id.tv_no_file and
   * R.id.tv_searching.
   */
  @NonNull
  public final AppCompatTextView tvNoFile;

  @NonNull
  public final AppCompatTextView tvSearching;

  /**
   * Assigns the eight references as given; no argument is checked, so values that bypass bind
   * carry no guarantee.
   */
  public SearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnClear,
      @NonNull AppCompatEditText edtSearch, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvSearch, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvNoFile,
      @NonNull AppCompatTextView tvSearching) {
    this.root = rootView;
    this.btnClear = btnClear;
    this.edtSearch = edtSearch;
    this.progressBar = progressBar;
    this.rvSearch = rvSearch;
    this.toolbar = toolbar;
    this.tvNoFile = tvNoFile;
    this.tvSearching = tvSearching;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and attaching through addView leaves the parent to supply layout params
    // only; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order: btn_clear, edt_search, progress_bar, rv_search, toolbar,
      // tv_no_file, tv_searching. The first one that fails ends the block.
      id = R.id.btn_clear;
      AppCompatImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.edt_search;
      AppCompatEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_no_file;
      AppCompatTextView tvNoFile = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFile == null) {
        break missingId;
      }

      id = R.id.tv_searching;
      AppCompatTextView tvSearching = ViewBindings.findChildViewById(rootView, id);
      if (tvSearching == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws a
      // ClassCastException.
      return new SearchBinding((ConstraintLayout) rootView, btnClear, edtSearch, progressBar,
          rvSearch, toolbar, tvNoFile, tvSearching);
    }
    // Reached only through a break. id then holds the lookup that failed, for example R.id.toolbar
    // when the four views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup always ends in this throw and never returns null, so callers do not need to
    // check the result of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
