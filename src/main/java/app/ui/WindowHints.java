/*
 * Holds window and GL settings on top of DisplaySettings and wraps GLFW queries for monitors and
 * video modes. The static helpers first make sure GLFW is loaded, then turn native GLFW data into
 * IdLabel, TimedRange and GridPoint2 values. Custom GLFW hints are kept in two maps keyed by hint
 * id, and applyHints pushes them to GLFW. copy builds an independent instance with the same
 * settings.
 */
package app.ui;

import java.io.PrintStream;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.math.GridPoint2;

import org.lwjgl.BufferUtils;
import org.lwjgl.PointerBuffer;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWVidMode;
import org.lwjgl.system.StructBuffer;

public final class WindowHints extends DisplaySettings {
    public static final PrintStream errorStream = System.err;
    public final int maxSize = Integer.MAX_VALUE;
    public boolean fullscreen2 = false;
    public int colorBits = 16;
    public int bufferSize = 512;
    /**
     * The default 9 matches the default bufferSize of 512, which is 2 to the 9th power.
     */
    public int logBufferSize = 9;
    public GlProfile apiType = GlProfile.GL20;
    public int majorVersion = 3;
    public int minorVersion = 2;
    public int redBits = 8;
    public int greenBits = 8;
    public int blueBits = 8;
    public int alphaBits = 8;
    public int depthBits = 16;
    public int stencilBits = 0;
    public int samples = 0;
    public boolean debug = false;
    public int frameRate = 60;
    public int auxBuffers = 0;
    public boolean resizable2 = true;
    public boolean transparent = false;
    public MeasureUnit coordinateMode = MeasureUnit.Logical;
    public boolean decorated = false;
    public PrintStream logStream = System.err;
    /**
     * Raw maps from GLFW hint id to value; applyHints casts int-hint values to Integer and
     * string-hint values to CharSequence, so other value types fail there.
     */
    public final HashMap intHints = new HashMap();
    public final HashMap stringHints = new HashMap();

    public WindowHints() {
        FileType fileType = FileType.Classpath;
    }

    /**
     * Base-class state comes from copyFrom, then each field is copied; the hint maps get their
     * entries copied into the new instance's own maps, so later puts on the copy leave the
     * original's maps unchanged.
     */
    public static WindowHints copy(WindowHints other) {
        WindowHints hints = new WindowHints();
        hints.copyFrom(other);
        hints.fullscreen2 = other.fullscreen2;
        hints.colorBits = other.colorBits;
        hints.bufferSize = other.bufferSize;
        hints.logBufferSize = other.logBufferSize;
        hints.apiType = other.apiType;
        hints.majorVersion = other.majorVersion;
        hints.minorVersion = other.minorVersion;
        hints.redBits = other.redBits;
        hints.greenBits = other.greenBits;
        hints.blueBits = other.blueBits;
        hints.alphaBits = other.alphaBits;
        hints.depthBits = other.depthBits;
        hints.stencilBits = other.stencilBits;
        hints.samples = other.samples;
        hints.debug = other.debug;
        hints.frameRate = other.frameRate;
        hints.auxBuffers = other.auxBuffers;
        hints.resizable2 = other.resizable2;
        hints.transparent = other.transparent;
        hints.coordinateMode = other.coordinateMode;
        hints.decorated = other.decorated;
        hints.logStream = other.logStream;
        hints.intHints.putAll(other.intHints);
        hints.stringHints.putAll(other.stringHints);
        return hints;
    }

    /**
     * The monitor must be an IdLabel, since its id is the GLFW monitor handle; the last TimedRange
     * argument is the sum of red, green and blue bits, for example 8 + 8 + 8 = 24.
     */
    public static TimedRange getVideoMode(LocalizedText monitor) {
        GlfwLoader.ensureLoaded();
        GLFWVidMode vidMode = GLFW.glfwGetVideoMode(((IdLabel)monitor).id);
        long id = ((IdLabel)monitor).id;
        int width = vidMode.width();
        int height = vidMode.height();
        int refreshRate = vidMode.refreshRate();
        int redBits = vidMode.redBits();
        // Holds the running sum of red and green bits, not green alone.
        int greenBits = redBits + vidMode.greenBits();
        return new TimedRange(id, width, height, refreshRate, greenBits + vidMode.blueBits());
    }

    /**
     * Builds one TimedRange per mode GLFW reports for the primary monitor, using the same bit-sum
     * rule as getVideoMode.
     */
    public static DisplayMode[] getPrimaryVideoModes() {
        GlfwLoader.ensureLoaded();
        StructBuffer vidmodes = GLFW.glfwGetVideoModes(GLFW.glfwGetPrimaryMonitor());
        DisplayMode[] dm = new DisplayMode[vidmodes.limit()];
        for (int i = 0; i < dm.length; ++i) {
            GLFWVidMode vidMode = (GLFWVidMode)vidmodes.get(i);
            long primaryMonitor = GLFW.glfwGetPrimaryMonitor();
            int width = vidMode.width();
            int height = vidMode.height();
            int refreshRate = vidMode.refreshRate();
            int redBits = vidMode.redBits();
            int greenBits = redBits + vidMode.greenBits();
            dm[i] = new TimedRange(primaryMonitor, width, height, refreshRate, greenBits + vidMode.blueBits());
        }
        return dm;
    }

    public static DisplayMode[] getVideoModes(LocalizedText monitor) {
        GlfwLoader.ensureLoaded();
        StructBuffer vidmodes = GLFW.glfwGetVideoModes(((IdLabel)monitor).id);
        DisplayMode[] dm = new DisplayMode[vidmodes.limit()];
        for (int i = 0; i < dm.length; ++i) {
            GLFWVidMode vidMode = (GLFWVidMode)vidmodes.get(i);
            long id = ((IdLabel)monitor).id;
            int width = vidMode.width();
            int height = vidMode.height();
            int refreshRate = vidMode.refreshRate();
            int redBits = vidMode.redBits();
            int greenBits = redBits + vidMode.greenBits();
            dm[i] = new TimedRange(id, width, height, refreshRate, greenBits + vidMode.blueBits());
        }
        return dm;
    }

    /**
     * Each monitor's position is read through two one-element buffers, then stored with its handle
     * and name in an IdLabel.
     */
    public static LocalizedText[] getMonitors() {
        GlfwLoader.ensureLoaded();
        PointerBuffer glfwmonitors = GLFW.glfwGetMonitors();
        LocalizedText[] monitors = new LocalizedText[glfwmonitors.limit()];
        for (int i = 0; i < glfwmonitors.limit(); ++i) {
            long monitor = glfwmonitors.get(i);
            IntBuffer tmp1 = BufferUtils.createIntBuffer(1);
            IntBuffer tmp2 = BufferUtils.createIntBuffer(1);
            GLFW.glfwGetMonitorPos(monitor, tmp1, tmp2);
            int x = tmp1.get(0);
            int y = tmp2.get(0);
            String name = GLFW.glfwGetMonitorName(monitor);
            monitors[i] = new IdLabel(monitor, x, y, name);
        }
        return monitors;
    }

    /**
     * Centers a window of the given size inside the monitor's work area and never places it left
     * of or above the chosen origin.
     */
    public static GridPoint2 computeCenteredPosition(IdLabel monitor, int packWidth, int packHeight) {
        IntBuffer xPos = BufferUtils.createIntBuffer(1);
        IntBuffer yPos = BufferUtils.createIntBuffer(1);
        IntBuffer widthOut = BufferUtils.createIntBuffer(1);
        IntBuffer heightOut = BufferUtils.createIntBuffer(1);
        DisplayMode displayMode = WindowHints.getVideoMode(monitor);
        GLFW.glfwGetMonitorWorkarea(monitor.id, xPos, yPos, widthOut, heightOut);
        int screenWidth = widthOut.get(0);
        int screenHeight = heightOut.get(0);
        // If the window is larger than the work area on an axis, that axis falls back to
        // monitor.kind or monitor.columns as origin and to the full video-mode size.
        int targetX = packWidth > screenWidth ? monitor.kind : xPos.get(0);
        int targetY = packHeight > screenHeight ? monitor.columns : yPos.get(0);
        screenWidth = packWidth > screenWidth ? displayMode.width : screenWidth;
        screenHeight = packHeight > screenHeight ? displayMode.height : screenHeight;
        // Example: work area x 0 and width 1920 with a 1280-wide window gives (1920 - 1280) / 2 =
        // 320; a window wider than the mode gives a negative offset, which Math.max clamps to the
        // origin.
        targetX = Math.max(targetX, (screenWidth - packWidth) / 2 + targetX);
        targetY = Math.max(targetY, (screenHeight - packHeight) / 2 + targetY);
        return new GridPoint2(targetX, targetY);
    }

    /**
     * Whatever size is passed, colorBits is reset to 16 and logBufferSize to 6.
     */
    public final void setBufferSize(int size) {
        this.colorBits = 16;
        this.bufferSize = size;
        this.logBufferSize = 6;
    }

    /**
     * The GL version is reset to 3.2 on every call, whichever profile is given.
     */
    public final void setApi(GlProfile api) {
        this.apiType = api;
        this.majorVersion = 3;
        this.minorVersion = 2;
    }

    /**
     * Besides storing the sample count, this resets every channel to 8 bits, depth to 16 and
     * stencil to 0.
     */
    public final void setSamples(int samples) {
        this.redBits = 8;
        this.greenBits = 8;
        this.blueBits = 8;
        this.alphaBits = 8;
        this.depthBits = 16;
        this.stencilBits = 0;
        this.samples = samples;
    }

    public final void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public final void setAuxBuffers(int auxBuffers) {
        this.auxBuffers = auxBuffers;
    }

    /**
     * A second call with the same hint id replaces the earlier value.
     */
    public final void setStringHint(int hint, String value) {
        this.stringHints.put(hint, value);
    }

    /**
     * Int hints are sent before string hints, and within each map the order follows HashMap
     * iteration; GLFW hints affect only windows created after this call.
     */
    public final void applyHints() {
        Iterator iterator = this.intHints.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            GLFW.glfwWindowHint((Integer)entry.getKey(), (Integer)entry.getValue());
        }
        iterator = this.stringHints.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            GLFW.glfwWindowHintString((Integer)entry.getKey(), (CharSequence)entry.getValue());
        }
    }
}
