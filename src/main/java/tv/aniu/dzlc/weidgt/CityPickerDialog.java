/*
 * Loads the whole area tree from assets each time initView runs and keeps it in provinces. Each
 * wheel shows one JsonArray level, and a wheel's value is an index into that array. City and
 * district arrays are not stored; they are derived again from the current wheel indexes on each
 * use. So the lower wheels must be refilled whenever a wheel above changes, which the two
 * value-change listeners do. setValue must be called before initView to pick the starting areas,
 * and the get methods turn the selected entries into Area objects with Gson.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.bean.Area;

/**
 * Province / city / district picker on the three wheels of dialog_date_picker. The areas come from
 * assets/area.json: [{"id", "name", "children": [cities with their "children" districts]}].
 */
public class CityPickerDialog extends BaseDialog {
    private NumberPicker provinceNp, cityNp, districtNp;
    private JsonArray provinces;
    /**
     * A string resource id given to setText in initView, so a valid one must be set before the
     * dialog is built.
     */
    private int title;
    /**
     * Each id is compared as String.valueOf(id) with an area's id string, so an Integer and a
     * String of the same digits match alike. null becomes the text null and normally leaves the
     * first entry selected.
     */
    private Object provinceId, cityId, districtId;

    public CityPickerDialog(Context context) {
        super(context);
    }

    @Override
    public int getContentId() {
        return R.layout.dialog_date_picker;
    }

    public void setTitleText(int title) {
        this.title = title;
    }

    /**
     * Ids of the areas the wheels start on.
     */
    public void setValue(Object provinceId, Object cityId, Object districtId) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.title_tv)).setText(title);
        // The year, month and day wheels of the date-picker layout serve as province, city and
        // district.
        provinceNp = findViewById(R.id.year_np);
        cityNp = findViewById(R.id.month_np);
        districtNp = findViewById(R.id.day_np);
        // Reading can only fail with IOException, which is rethrown unchecked, so a missing or
        // unreadable asset stops initView.
        try (Reader reader = new InputStreamReader(getContext().getAssets().open("area.json"), StandardCharsets.UTF_8)) {
            provinces = JsonParser.parseReader(reader).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Order matters: the city list comes from the province wheel's value, and the district
        // list from the city wheel's value, so the wheels are filled top down.
        fill(provinceNp, provinces, provinceId);
        fill(cityNp, children(provinces, provinceNp), cityId);
        fill(districtNp, children(children(provinces, provinceNp), cityNp), districtId);
        provinceNp.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Passing null ids resets city and district to their first entries after a new
            // province is chosen.
            fill(cityNp, children(provinces, provinceNp), null);
            fill(districtNp, children(children(provinces, provinceNp), cityNp), null);
        });
        cityNp.setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(districtNp, children(children(provinces, provinceNp), cityNp), null));
    }

    /**
     * picker.getValue() is the index into areas. Each area on an upper level must carry a children
     * array for the next wheel to be filled.
     */
    private static JsonArray children(JsonArray areas, NumberPicker picker) {
        return areas.get(picker.getValue()).getAsJsonObject().getAsJsonArray("children");
    }

    /**
     * Shows the names of areas on the wheel, on the one with the given id or else the first.
     */
    private static void fill(NumberPicker picker, JsonArray areas, Object id) {
        String[] names = new String[areas.size()];
        int selected = 0;
        for (int i = 0; i < names.length; i++) {
            JsonObject area = areas.get(i).getAsJsonObject();
            names[i] = area.get("name").getAsString();
            if (String.valueOf(id).equals(area.get("id").getAsString())) {
                selected = i;
            }
        }
        // Displayed values are cleared before the range changes, because NumberPicker rejects a
        // max value beyond the current displayed-values array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty array would give a max of -1, which NumberPicker refuses, so each level needs
        // at least one area.
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(selected);
    }

    private static Area toArea(JsonArray areas, NumberPicker picker) {
        // Gson maps the selected JSON object's fields onto a new Area, building a fresh Gson on
        // each call.
        return new Gson().fromJson(areas.get(picker.getValue()), Area.class);
    }

    public Area getProvice() {
        return toArea(provinces, provinceNp);
    }

    public Area getCity() {
        return toArea(children(provinces, provinceNp), cityNp);
    }

    public Area getDistrict() {
        return toArea(children(children(provinces, provinceNp), cityNp), districtNp);
    }
}
