/*
 * Describes one purchasable product from the product-list JSON, with its price and duration kept
 * as strings. Items compare by their length converted to days, so a list can be ordered from the
 * shortest plan to the longest. The extraConfig field is itself JSON text. getExtraConfig parses
 * it on every call into the nested ExtraConfig, Description and Button types. toString reads it
 * back to print the selected flag, description text, button text and version code.
 */
package app.billing.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public final class ProductItem implements Comparable {
    /**
     * 产品id
     */
    @SerializedName("id")
    private int id;

    /**
     * 包名
     */
    @SerializedName("pkg")
    private String pkg;

    /**
     * 产品名
     */
    @SerializedName("body")
    private String body;

    /**
     * 支付总价
     */
    @SerializedName("totalFee")
    private String totalFee;

    /**
     * 时长
     */
    @SerializedName("duration")
    private String duration;

    /**
     * 时间单位
     */
    @SerializedName("durationUnit")
    private String durationUnit;

    @SerializedName("sort")
    private int sort;

    /**
     * Raw JSON text, not an object; it is parsed on demand and the parsed result is never cached.
     */
    @SerializedName("extraConfig")
    private String extraConfig;

    /**
     * 转成天数依次排序
     */
    @Override
    public final int compareTo(Object obj) {
        // Because of this cast, comparing against anything other than a ProductItem throws
        // ClassCastException.
        ProductItem productItem = (ProductItem) obj;
        // Negative when this item is shorter; for example, "1" MONTH (30) against "1" YEAR (365)
        // gives -335.
        return getDurationDays() - productItem.getDurationDays();
    }

    /**
     * Converts duration and unit to days: MONTH counts 30 days and YEAR 365, so "3" MONTH gives 90
     * and "2" YEAR gives 730. FOREVER maps to Integer.MAX_VALUE, the largest possible count, and
     * any other unit leaves the result at 0.
     */
    public final int getDurationDays() {
        int result = 0;
        String unit = durationUnit;
        // The hash comparisons only narrow the choice. Each branch still checks the exact,
        // case-sensitive string with equals before computing days.
        int hashCode = unit.hashCode();
        if (hashCode != 2719805) {
            if (hashCode != 40320327) {
                if (hashCode == 73542240 && unit.equals("MONTH")) {
                    // duration must parse as an integer here, or parseInt throws
                    // NumberFormatException.
                    result = Integer.parseInt(duration) * 30;
                }
            } else if (unit.equals("FOREVER")) {
                result = Integer.MAX_VALUE;
            }
        } else if (unit.equals("YEAR")) {
            result = Integer.parseInt(duration) * 365;
        }

        return result;
    }

    public final String getDuration() {
        return duration;
    }

    public final String getDurationUnit() {
        return durationUnit;
    }

    /**
     * Creates a fresh Gson and parses on each call, so repeated calls return distinct objects.
     */
    public final ExtraConfig getExtraConfig() {
        Gson gson = new Gson();
        return gson.fromJson(extraConfig, ExtraConfig.class);
    }

    public final int getId() {
        return id;
    }

    public final String getTotalFee() {
        return totalFee;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(new StringBuilder("[id:")
                .append(id)
                .append(" pkg:")
                .append(pkg)
                .append(" body:")
                .append(body)
                .append(" totalFee:")
                .append(totalFee)
                .append(" duration:")
                .append(duration)
                .append(" durationUnit:")
                .append(durationUnit)
                .append(" sort").append(sort)
                .append(" ExtraConfig:[").toString());
        // Each section parses the config again and skips it when the config or the value is
        // missing, so no null is printed.
        ExtraConfig extraConfig = getExtraConfig();
        if (extraConfig != null) {
            Boolean isSelected = extraConfig.getSelected();
            if (isSelected != null) {
                builder.append("selected: " + isSelected);
            }
        }
        ExtraConfig extraConfig2 = getExtraConfig();
        if (extraConfig2 != null) {
            Description description = extraConfig2.getDescription();
            if (description != null) {
                String descriptionText = description.getText();
                if (descriptionText != null) {
                    builder.append(" description text: " + descriptionText);
                }
            }
        }
        ExtraConfig extraConfig3 = getExtraConfig();
        if (extraConfig3 != null) {
            Button button = extraConfig3.getButton();
            if (button != null) {
                String buttonText = button.getText();
                if (buttonText != null) {
                    builder.append(" button text: " + buttonText);
                }
            }
        }
        ExtraConfig extraConfig4 = getExtraConfig();
        if (extraConfig4 != null) {
            String verCode = extraConfig4.getVerCode();
            if (verCode != null) {
                builder.append(" verCode: " + verCode);
            }
        }
        // Closes both the ExtraConfig bracket and the outer item bracket opened above.
        builder.append("]]");
        return builder.toString();
    }

    /**
     * Shape of the JSON held in extraConfig. selected is a boxed Boolean, so an absent key stays
     * null instead of becoming false.
     */
    public static final class ExtraConfig {
        /**
         * 按钮文字
         */
        @SerializedName("button")
        private Button button;
        /**
         * 产品描述
         */
        @SerializedName("description")
        private Description description;
        /**
         * 按钮选中状态
         */
        @SerializedName("selected")
        private Boolean selected;

        /**
         * 版本号
         */
        @SerializedName("vercode")
        private String verCode;

        public final Button getButton() {
            return button;
        }

        public final Description getDescription() {
            return description;
        }

        public final Boolean getSelected() {
            return selected;
        }

        public final String getVerCode() {
            return verCode;
        }
    }

    public static final class Description {
        @SerializedName("text")
        private String text;

        public final String getText() {
            return text;
        }
    }

    public static final class Button {

        /**
         * 按钮文字
         */
        @SerializedName("text")
        private String text;

        public final String getText() {
            return text;
        }
    }
}
