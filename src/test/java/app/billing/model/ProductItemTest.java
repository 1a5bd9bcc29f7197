package app.billing.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class ProductItemTest {
    private static ProductItem item(int id, String duration, String unit, String extraConfig) {
        String json = "{\"id\":" + id + ",\"duration\":\"" + duration + "\",\"durationUnit\":\"" + unit + "\""
                + (extraConfig == null ? "" : ",\"extraConfig\":" + new Gson().toJson(extraConfig)) + "}";
        return new Gson().fromJson(json, ProductItem.class);
    }

    @Test
    public void productsSortByDaysWithForeverLastAndUnknownUnitsFirst() {
        List<ProductItem> items = new ArrayList<>(Arrays.asList(item(1, "1", "FOREVER", null),
                item(2, "1", "YEAR", null), item(3, "3", "MONTH", null), item(4, "5", "month", null)));
        Collections.sort(items);
        int[] ids = new int[items.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = items.get(i).getId();
        }
        assertEquals("[4, 3, 2, 1]", Arrays.toString(ids));
        assertEquals(90, items.get(1).getDurationDays());
    }

    @Test
    public void extraConfigIsReadFromItsJsonString() {
        ProductItem.ExtraConfig config = item(7, "1", "YEAR",
                "{\"selected\":true,\"description\":{\"text\":\"best value\"},\"button\":{\"text\":\"Buy\"}}")
                .getExtraConfig();
        assertTrue(config.getSelected());
        assertEquals("best value", config.getDescription().getText());
        assertEquals("Buy", config.getButton().getText());
        assertNull(item(8, "1", "YEAR", null).getExtraConfig());
    }
}
