/*
 * A scrollable text view that pretty-prints a JSON object. setJson walks the tree recursively
 * through appendValue, which hands objects and arrays to appendObject and appendArray and leaf
 * values to appendColored. Each call carries a nesting level that indent turns into four spaces
 * per level. Leaf values get a foreground color by type, read from the view's XML attributes or
 * else from color resources; keys and punctuation keep the plain text color.
 */
package com.obdera.accmobile.httpcapture.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.obdera.accmobile.httpcapture.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * desc   :按层级缩进、按值类型着色显示 JSON
 */
public class JsonViewer extends AppCompatTextView {

    private static final String INDENT = "    ";

    private int textColorString;
    private int textColorNumber;
    private int textColorBool;
    private int textColorNull;

    public JsonViewer(Context context) {
        this(context, null);
    }

    public JsonViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JsonViewer);
        textColorString = array.getColor(R.styleable.JsonViewer_textColorString,
                ContextCompat.getColor(context, R.color.jsonViewer_textColorString));
        textColorNumber = array.getColor(R.styleable.JsonViewer_textColorNumber,
                ContextCompat.getColor(context, R.color.jsonViewer_textColorNumber));
        textColorBool = array.getColor(R.styleable.JsonViewer_textColorBool,
                ContextCompat.getColor(context, R.color.jsonViewer_textColorBool));
        textColorNull = array.getColor(R.styleable.JsonViewer_textColorNull,
                ContextCompat.getColor(context, R.color.jsonViewer_textColorNull));
        array.recycle();
        // The appearance is applied first and the text color after it, so color_333 overrides any
        // color the appearance sets.
        TextViewCompat.setTextAppearance(this, R.style.JsonViewer_TextAppearance);
        setTextColor(ContextCompat.getColor(context, R.color.color_333));
        // Lets the text scroll inside the view when it is taller than the view.
        setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * Rebuilds the whole text on each call. For {"a":1,"b":[true]} the lines are {, then indented
     * "a": 1, and "b": [, then true at double indent, then ] and }.
     */
    public void setJson(JSONObject json) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendValue(builder, json, 0);
        setText(builder);
    }

    private void appendValue(SpannableStringBuilder builder, Object value, int level) {
        if (value instanceof JSONObject) {
            appendObject(builder, (JSONObject) value, level);
        } else if (value instanceof JSONArray) {
            appendArray(builder, (JSONArray) value, level);
        } else if (value == null || value == JSONObject.NULL) {
            appendColored(builder, "null", textColorNull);
        } else if (value instanceof String) {
            // quote adds the surrounding quotes and escapes characters such as quotes and
            // newlines.
            appendColored(builder, JSONObject.quote((String) value), textColorString);
        } else if (value instanceof Boolean) {
            appendColored(builder, value.toString(), textColorBool);
        } else {
            // Numbers land here, as does any other value type, all in the number color.
            appendColored(builder, value.toString(), textColorNumber);
        }
    }

    private void appendObject(SpannableStringBuilder builder, JSONObject object, int level) {
        // An empty object prints as {} with no line break or indent.
        if (object.length() == 0) {
            builder.append("{}");
            return;
        }
        builder.append("{\n");
        // Keys come in the order JSONObject's iterator gives; a comma follows every entry but the
        // last.
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            indent(builder, level + 1);
            builder.append(JSONObject.quote(key)).append(": ");
            appendValue(builder, object.opt(key), level + 1);
            builder.append(keys.hasNext() ? ",\n" : "\n");
        }
        indent(builder, level);
        builder.append("}");
    }

    private void appendArray(SpannableStringBuilder builder, JSONArray array, int level) {
        if (array.length() == 0) {
            builder.append("[]");
            return;
        }
        builder.append("[\n");
        for (int i = 0; i < array.length(); i++) {
            indent(builder, level + 1);
            appendValue(builder, array.opt(i), level + 1);
            builder.append(i < array.length() - 1 ? ",\n" : "\n");
        }
        indent(builder, level);
        builder.append("]");
    }

    private void appendColored(SpannableStringBuilder builder, String text, int color) {
        int start = builder.length();
        builder.append(text);
        // EXCLUSIVE_EXCLUSIVE keeps the span from spreading over text appended later, so only the
        // value itself is colored.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void indent(SpannableStringBuilder builder, int level) {
        for (int i = 0; i < level; i++) {
            builder.append(INDENT);
        }
    }
}
