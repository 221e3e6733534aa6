package net.minecraft.util;

/** Stand-in for Minecraft 1.7.10's ResourceLocation (host, not rebuilt): a domain and a path; no domain means "minecraft". */
public class ResourceLocation {
    private final String resourceDomain;
    private final String resourcePath;

    public ResourceLocation(String domain, String path) {
        this.resourceDomain = domain == null || domain.isEmpty() ? "minecraft" : domain.toLowerCase();
        this.resourcePath = path;
    }

    /** "domain:path", or a path alone in the "minecraft" domain. */
    public ResourceLocation(String location) {
        this(location.contains(":") ? location.substring(0, location.indexOf(':')) : null,
                location.substring(location.indexOf(':') + 1));
    }

    public String getResourcePath() {
        return resourcePath;
    }

    /** Where the resource lies on the class path. */
    public String getClassPathName() {
        return "assets/" + resourceDomain + "/" + resourcePath;
    }

    @Override
    public String toString() {
        return resourceDomain + ":" + resourcePath;
    }
}
