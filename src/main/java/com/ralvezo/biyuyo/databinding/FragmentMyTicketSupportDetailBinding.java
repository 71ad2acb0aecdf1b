/*
 * Holds typed references to the views of the fragment_my_ticket_support_detail layout, so calling
 * code can reach them without doing its own lookups. Either inflate overload builds the view tree
 * from that layout resource and hands its root to bind. bind resolves every required child by id
 * and passes them all to the private constructor, and it can also be called directly on a tree
 * inflated elsewhere. Each field is final and set once, and getRoot returns the same FrameLayout
 * the tree was bound from. A tree lacking any expected id makes bind throw instead of returning a
 * partly filled object.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

/**
 * Instances can only come from bind, because the constructor is private; implementing ViewBinding
 * lets code typed against that interface ask for the root view.
 */
public final class FragmentMyTicketSupportDetailBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts the incoming view to FrameLayout, so a layout whose root
     * is another type fails there with a ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout back;

    @NonNull
    public final LinearLayout btnSend;

    @NonNull
    public final ImageView btnUpfile;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView closeImageFile;

    /**
     * Same object as rootView: bind assigns the cast root here rather than searching for it,
     * because the child search it uses looks only below the root and never tests the root itself.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout containerBottom;

    @NonNull
    public final RelativeLayout containerBtnUpfile;

    @NonNull
    public final RelativeLayout containerCloseImageFile;

    @NonNull
    public final RelativeLayout containerImage;

    @NonNull
    public final LinearLayout containerInfo;

    @NonNull
    public final SwipeRefreshLayout containerMessage;

    @NonNull
    public final LinearLayout containerMessageSent;

    @NonNull
    public final LinearLayout containerTicket;

    @NonNull
    public final ImageView documentImage;

    @NonNull
    public final EditText editMessage;

    @NonNull
    public final TextView info;

    @NonNull
    public final RecyclerView messages;

    @NonNull
    public final WebView pdfWebview;

    @NonNull
    public final LinearLayout progressView;

    @NonNull
    public final TextView subject;

    @NonNull
    public final TextView ticket;

    /**
     * Only stores its arguments; bind has already rejected every null, which is what backs the
     * NonNull annotations on the public fields.
     */
    private FragmentMyTicketSupportDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
            @NonNull LinearLayout btnSend, @NonNull ImageView btnUpfile, @NonNull ImageView closeImage,
            @NonNull ImageView closeImageFile, @NonNull FrameLayout container,
            @NonNull LinearLayout containerBottom, @NonNull RelativeLayout containerBtnUpfile,
            @NonNull RelativeLayout containerCloseImageFile, @NonNull RelativeLayout containerImage,
            @NonNull LinearLayout containerInfo, @NonNull SwipeRefreshLayout containerMessage,
            @NonNull LinearLayout containerMessageSent, @NonNull LinearLayout containerTicket,
            @NonNull ImageView documentImage, @NonNull EditText editMessage, @NonNull TextView info,
            @NonNull RecyclerView messages, @NonNull WebView pdfWebview, @NonNull LinearLayout progressView,
            @NonNull TextView subject, @NonNull TextView ticket) {
        this.rootView = rootView;
        this.back = back;
        this.btnSend = btnSend;
        this.btnUpfile = btnUpfile;
        this.closeImage = closeImage;
        this.closeImageFile = closeImageFile;
        this.container = container;
        this.containerBottom = containerBottom;
        this.containerBtnUpfile = containerBtnUpfile;
        this.containerCloseImageFile = containerCloseImageFile;
        this.containerImage = containerImage;
        this.containerInfo = containerInfo;
        this.containerMessage = containerMessage;
        this.containerMessageSent = containerMessageSent;
        this.containerTicket = containerTicket;
        this.documentImage = documentImage;
        this.editMessage = editMessage;
        this.info = info;
        this.messages = messages;
        this.pdfWebview = pdfWebview;
        this.progressView = progressView;
        this.subject = subject;
        this.ticket = ticket;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater has no container to build layout params from, so the root's
     * layout_ attributes are not applied until the view is added somewhere with params of its own.
     */
    @NonNull
    public static FragmentMyTicketSupportDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, since parent.addView
     * is called on it directly; with a null parent and attachToParent false this behaves like the
     * one-argument overload.
     */
    @NonNull
    public static FragmentMyTicketSupportDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false lets the root take layout params
        // generated by parent while the returned view stays the layout root, so bind always
        // receives the FrameLayout and not the parent.
        View root = inflater.inflate(R.layout.fragment_my_ticket_support_detail, parent, false);
        // Attachment is done by hand after inflation, so the view joins parent before its children
        // are resolved; bind depends only on the tree under root, not on whether it is attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required child id under rootView in a fixed order and stops at the first one
     * that is absent. A view that is present but of another class fails on the implicit cast of
     * the generic lookup result instead. Only the first missing id is reported, so fixing one
     * layout id can expose the next.
     */
    @NonNull
    public static FragmentMyTicketSupportDetailBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        // Labeled block: each lookup stores its id before searching, so any break leaves id naming
        // exactly the view that was not found, and the code after the block runs only on that path
        // because success returns from inside it.
        missingId: {
            // Lookups follow the constructor's parameter order; for example, if btn_send and
            // ticket were both missing, id would hold R.id.btn_send when the block is left, and
            // ticket would never be searched.
            id = R.id.back;
            FrameLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.btn_send;
            LinearLayout btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.btn_upfile;
            ImageView btnUpfile = ViewBindings.findChildViewById(rootView, id);
            if (btnUpfile == null) {
                break missingId;
            }

            id = R.id.close_image;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.close_image_file;
            ImageView closeImageFile = ViewBindings.findChildViewById(rootView, id);
            if (closeImageFile == null) {
                break missingId;
            }

            // No null check is needed: the root always exists, and the cast fails at once if the
            // layout root is not a FrameLayout.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.container_bottom;
            LinearLayout containerBottom = ViewBindings.findChildViewById(rootView, id);
            if (containerBottom == null) {
                break missingId;
            }

            id = R.id.container_btn_upfile;
            RelativeLayout containerBtnUpfile = ViewBindings.findChildViewById(rootView, id);
            if (containerBtnUpfile == null) {
                break missingId;
            }

            id = R.id.container_close_image_file;
            RelativeLayout containerCloseImageFile = ViewBindings.findChildViewById(rootView, id);
            if (containerCloseImageFile == null) {
                break missingId;
            }

            id = R.id.container_image;
            RelativeLayout containerImage = ViewBindings.findChildViewById(rootView, id);
            if (containerImage == null) {
                break missingId;
            }

            id = R.id.container_info;
            LinearLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
            if (containerInfo == null) {
                break missingId;
            }

            id = R.id.container_message;
            SwipeRefreshLayout containerMessage = ViewBindings.findChildViewById(rootView, id);
            if (containerMessage == null) {
                break missingId;
            }

            id = R.id.container_message_sent;
            LinearLayout containerMessageSent = ViewBindings.findChildViewById(rootView, id);
            if (containerMessageSent == null) {
                break missingId;
            }

            id = R.id.container_ticket;
            LinearLayout containerTicket = ViewBindings.findChildViewById(rootView, id);
            if (containerTicket == null) {
                break missingId;
            }

            id = R.id.document_image;
            ImageView documentImage = ViewBindings.findChildViewById(rootView, id);
            if (documentImage == null) {
                break missingId;
            }

            id = R.id.edit_message;
            EditText editMessage = ViewBindings.findChildViewById(rootView, id);
            if (editMessage == null) {
                break missingId;
            }

            id = R.id.info;
            TextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.messages;
            RecyclerView messages = ViewBindings.findChildViewById(rootView, id);
            if (messages == null) {
                break missingId;
            }

            id = R.id.pdf_webview;
            WebView pdfWebview = ViewBindings.findChildViewById(rootView, id);
            if (pdfWebview == null) {
                break missingId;
            }

            id = R.id.progress_view;
            LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.subject;
            TextView subject = ViewBindings.findChildViewById(rootView, id);
            if (subject == null) {
                break missingId;
            }

            id = R.id.ticket;
            TextView ticket = ViewBindings.findChildViewById(rootView, id);
            if (ticket == null) {
                break missingId;
            }

            // Reached only when all 21 searched ids resolved; rootView is cast again because the
            // parameter is typed as a plain View.
            return new FragmentMyTicketSupportDetailBinding((FrameLayout) rootView, back, btnSend, btnUpfile,
                    closeImage, closeImageFile, container, containerBottom, containerBtnUpfile,
                    containerCloseImageFile, containerImage, containerInfo, containerMessage,
                    containerMessageSent, containerTicket, documentImage, editMessage, info, messages,
                    pdfWebview, progressView, subject, ticket);
        }
        // getResourceName turns the int id into its full package:type/entry name, so the message
        // names the layout id instead of a bare number; this line runs only after a break.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means callers never receive a binding with an unset field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
