package net.minecraftforge.common.config;

/** Stand-in for Forge 1.7.10's config Property (host, not rebuilt): one setting's text value. */
public class Property {
    final String comment;
    String value;

    Property(String value, String comment) {
        this.value = value;
        this.comment = comment;
    }

    public double getDouble(double defaultValue) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public int getInt(int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
