// Stand-in for Matisse (com.zhihu.matisse), which no registry serves here: starts a media pick from an Activity
// (see SelectionCreator) and reads the picked items back out of the result Intent, as content uris or as file
// paths (content that has no file of its own is copied into the app's cache).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    /** the options of the pick last started, read back when its result arrives */
    static SelectionCreator sLastSelection;

    private final WeakReference<Activity> mActivity;

    private Matisse(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    Activity getActivity() {
        return mActivity.get();
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return choose(mimeTypes, true);
    }

    /** The picked items' uris, at most maxSelectable, without those a filter refused. */
    public static List<Uri> obtainResult(Intent data) {
        // Reads the system picker's ClipData or single data uri, unlike the library, which reads
        // the selection from its own result extra.
        List<Uri> picked = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) {
                        picked.add(uri);
                    }
                }
            } else if (data.getData() != null) {
                picked.add(data.getData());
            }
        }
        SelectionCreator selection = sLastSelection;
        if (selection == null) {
            return picked;
        }
        if (picked.isEmpty() && selection.capturePath != null) {
            File photo = new File(selection.capturePath);
            if (photo.length() > 0) {
                picked.add(selection.captureUri);
            }
        }
        Context context = selection.context;
        List<Uri> accepted = new ArrayList<>();
        for (Uri uri : picked) {
            // The limit and the filters act only after the pick returns, dropping surplus or
            // refused items with a toast, whereas the library enforces both while the user picks
            // in its own grid.
            if (accepted.size() >= selection.maxSelectable) {
                toast(context, "最多只能选择" + selection.maxSelectable + "个");
                break;
            }
            IncapableCause cause = context == null ? null : check(context, selection.filters, uri);
            if (cause == null) {
                accepted.add(uri);
            } else if (cause.getForm() != IncapableCause.NONE) {
                toast(context, cause.getMessage());
            }
        }
        return accepted;
    }

    /** The same items as obtainResult, as file paths. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        SelectionCreator selection = sLastSelection;
        for (Uri uri : obtainResult(data)) {
            String path = null;
            if (selection != null && uri.equals(selection.captureUri)) {
                path = selection.capturePath;
            } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                path = uri.getPath();
            } else if (selection != null && selection.context != null) {
                path = pathOf(selection.context, uri);
            }
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static void toast(Context context, String message) {
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    private static IncapableCause check(Context context, List<Filter> filters, Uri uri) {
        if (filters.isEmpty()) {
            return null;
        }
        Item item = new Item(uri, mimeTypeOf(context, uri), sizeOf(context, uri));
        for (Filter filter : filters) {
            IncapableCause cause = filter.filter(context, item);
            if (cause != null) {
                return cause;
            }
        }
        return null;
    }

    private static String mimeTypeOf(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        if (type == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        return type;
    }

    private static long sizeOf(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath()).length();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException ignored) {
            // size unknown
        }
        return 0;
    }

    /** The file behind a content uri, or a copy of its content in the cache. */
    private static String pathOf(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // no DATA column: copy below
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeTypeOf(context, uri));
        File copy = new File(context.getCacheDir(), "matisse_" + System.currentTimeMillis() + "_"
                + Math.abs(uri.hashCode()) + (extension == null ? "" : "." + extension));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return copy.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            copy.delete();
            return null;
        }
    }
}
