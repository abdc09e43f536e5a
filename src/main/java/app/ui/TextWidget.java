/*
 * Draws one string in the font held in peer, which is always cast to BitmapFont, and measures it
 * for layout. Changing text, font, wrap or alignment sets dirty, and most of these also reset the
 * cached sizes to -1, meaning not yet measured. On the next paint, renderText either rebuilds a
 * glyph cache or just measures the text, then draws from the cache or straight from the font.
 * Preferred size grows to fit the measured text. Pointer events switch the hover state.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public class TextWidget extends Widget3
{
	public static final InternedName HOVER_EVENT = InternedName.intern("hover");
	public static final InternedName TEXT_CHANGED_EVENT = InternedName.intern("textChanged");

	static
	{
		InternedName.intern("textSelection");
	}

	public String text;
	public Hint peer;
	/**
	 * Cleared only inside renderText, and only once there is non-empty text and a width above
	 * zero.
	 */
	public boolean dirty;
	public TextCache textCache;
	public Align alignment = Align.TOPLEFT;
	public int cachedWidth = -1;
	public int cachedHeight = -1;
	public boolean wordWrap;
	/**
	 * Comes from TextFormatter.countLines, and hasText reads it instead of the string.
	 */
	public int lineCount;
	/**
	 * Nothing here turns this back on after disableCache. While it is off, getTextWidth and
	 * getTextHeight measure again on every call.
	 */
	public boolean cacheEnabled = true;
	public String styleTag = null;

	public TextWidget()
	{
		this(null, false);
	}

	public TextWidget(AnimationState newState)
	{
		this(newState, false);
	}

	public TextWidget(AnimationState newState, boolean borderless)
	{
		super(newState, borderless);
		// The text starts empty, not null, and lineCount stays 0, so hasText is false until
		// setText is called.
		text = "";
	}

	/** The width BrokerPanel wraps a button's text to (TextFormatter.format): the inner width. */
	public final int getFontMetrics() {
		return getInnerWidth();
	}

	public void setPeer(Hint newFont)
	{
		// The glyph cache was built for the old font, so it is dropped before the font is swapped.
		if(textCache != null)
		{
			textCache.release();
			textCache = null;
		}
		this.peer = newFont;
		// Cached sizes are reset only when caching is on; when it is off they are never read.
		if(this.cacheEnabled)
		{
			this.dirty = true;
			cachedWidth = -1;
			cachedHeight = -1;
		}
	}

	/** Buttons and progress bars (BattleGui's time bars) name setText so. */
	public final void setLabel(String text) {
		setText(text);
	}

	/** PromptAction's name for the font the text is laid out in (peer). */
	public final Hint getAlignment() {
		return this.peer;
	}

	public final void setText(String text)
	{
		// A null is rejected because lineCount and the draw calls read the string.
		if(text == null)
			throw new NullPointerException("text");
		this.text = text;
		this.lineCount = TextFormatter.countLines(text);
		this.dirty = true;
		cachedWidth = -1;
		cachedHeight = -1;
		this.animState.fireEvent(TEXT_CHANGED_EVENT);
	}

	/** ConfirmDialog10's name for setWrap(true). */
	public final void enableWrap()
	{
		setWrap(true);
	}

	/** Whether the text wraps at the widget's width (EventTrackerPanel keeps its progress label on one line). */
	public final void setWrap(boolean wrap)
	{
		this.wordWrap = wrap;
		this.dirty = true;
		cachedWidth = -1;
		cachedHeight = -1;
		invalidateLayout();
	}

	public final boolean hasText()
	{
		return lineCount > 0;
	}

	public void setAlignment(Align newAlignment)
	{
		if(newAlignment == null)
			throw new NullPointerException("alignment");
		// Setting the same alignment again does nothing. A new one marks dirty but keeps the
		// cached sizes, which getTextWidth measures without using alignment.
		if(alignment != newAlignment)
		{
			alignment = newAlignment;
			dirty = true;
		}
	}

	/** Labels and buttons (PageStrip, ContestScreen, MailWindow) name setAlignment so. */
	@Override
	public void setAlign(Align align)
	{
		setAlignment(align);
	}

	/** The width the text is wrapped to: the inner width (ItemShopDialog wraps a description so). */
	public int getWrapWidth()
	{
		return getInnerWidth();
	}

	public void readProperties(UpdateHook reader)
	{
		Hint font = reader.get("font", true, Hint.class, null);
		setPeer(font);

		// falls back to TOPLEFT when no alignment is given
		Align alignment = Align.TOPLEFT;
		Enum value = (Enum) reader.get("textAlignment", true, alignment.getDeclaringClass(), null);
		if(value != null)
			alignment = (Align) value;
		setAlignment(alignment);
	}

	@Override
	public void readState(UpdateHook i)
	{
		super.readState(i);
		readProperties(i);
	}

	/** Releases the glyph cache only: the widget stays where it is (dispose also takes it off its parent). */
	public final void releaseCache()
	{
		if(textCache != null)
		{
			textCache.release();
			textCache = null;
		}
	}

	@Override
	public void dispose()
	{
		if(textCache != null)
		{
			textCache.release();
			textCache = null;
		}
		super.dispose();
	}

	/**
	 * Only the direct-draw path passes true. The glyph cache was already laid out with
	 * alignment.textAlignment across the inner width. With factor 1, inner width 100 and text
	 * width 40, x moves by 60*1/2 = 30, which centres the text; factor 2 moves it by 60, to the
	 * right edge.
	 */
	public int getTextX(boolean bForceHorizontalCenter)
	{
		int x = this.x + insetLeft;
		if(bForceHorizontalCenter)
		{
			if(alignment.horizontalFactor > 0)
			{
				x += (getInnerWidth() - getTextWidth()) * alignment.horizontalFactor / 2;
			}
		}
		return x;
	}

	/**
	 * With factor 1, inner height 50 and text height 20, y moves down by 15; the baseline is
	 * subtracted only in that case.
	 */
	public final int getTextY()
	{
		int y = this.y + insetTop;
		byte verticalFactor = alignment.verticalFactor;
		if(verticalFactor > 0)
		{
			y += (getInnerHeight() - getTextHeight()) * verticalFactor / 2;
			y -= ((BitmapFont)peer).getBaseLine();
		}
		return y;
	}

	@Override
	public void sizeChanged()
	{
		invalidateLayout();
		dirty = true;
	}

	@Override
	public void paintWidget(Event g)
	{
		renderText(animState);
	}

	@Override
	public int getPrefInnerWidth()
	{
		int minWidth = super.getPrefInnerWidth();
		if(hasText() && peer != null)
		{
			minWidth = Math.max(minWidth, getTextWidth());
		}
		return minWidth;
	}

	@Override
	public int getPrefInnerHeight()
	{
		int minHeight = super.getPrefInnerHeight();
		if(hasText() && peer != null)
		{
			minHeight = Math.max(minHeight, getTextHeight());
		}
		return minHeight;
	}

	/**
	 * A single unwrapped line uses its displayed width. Anything else is measured against
	 * super.getPrefInnerWidth(), not the current inner width. Without a font it returns 0 and
	 * stores nothing.
	 */
	public final int getTextWidth()
	{
		if(cacheEnabled && cachedWidth != -1)
			return cachedWidth;
		BitmapFont peer = (BitmapFont)this.peer;
		if(peer != null)
		{
			if(lineCount <= 1 && !wordWrap)
			{
				cachedWidth = peer.computeDisplayedTextWidth(text);
			}
			else
			{
				cachedWidth = peer.computeDisplayedMultiLineTextWidth(text, super.getPrefInnerWidth(), wordWrap);
			}
			return cachedWidth;
		}
		return 0;
	}

	public final int getTextHeight()
	{
		if(cacheEnabled && cachedHeight != -1)
			return cachedHeight;
		if(peer != null)
		{
			// Counts at least one line, so empty text still gets one line height; 3 lines at 18.5
			// give 55.
			cachedHeight = (int) (Math.max(1, lineCount) * ((BitmapFont)peer).getLineHeightF());
			return cachedHeight;
		}
		return 0;
	}

	@Override
	public boolean handleEvent(Event2 event)
	{
		updateHover(event);
		return super.handleEvent(event);
	}

	public final void updateHover(Event2 event)
	{
		int type = event.type;
		if(InputUtil.isPointer(type) && enabled)
		{
			// Leaving (type 7) clears the hover flag; every other pointer event sets it, and
			// disabled widgets ignore both.
			animState.set(HOVER_EVENT, type != Event2.MOUSE_EXITED);
		}
	}

	/**
	 * Calling it more than once has no further effect. It also drops the glyph cache, since
	 * renderText builds one only while caching is on.
	 */
	public final void disableCache()
	{
		if(cacheEnabled)
		{
			cacheEnabled = false;
			releaseCache();
			dirty = true;
			cachedWidth = -1;
			cachedHeight = -1;
		}
	}

	public final void renderText(AnimationState state)
	{
		// While the width is 0 the block is skipped and dirty stays true, so the work is retried
		// on a later paint.
		if(dirty && text != null && text.length() != 0 && getWidth() > 0)
		{
			dirty = false;
			// Fonts with markup enabled always take the direct measuring path and never get a
			// glyph cache.
			if(cacheEnabled && hasText() && peer != null && !((BitmapFont)peer).isMarkupEnabled())
			{
				if(textCache == null)
				{
					FontData font = ((BitmapFont)peer).getFont();
					textCache = new TextCache(font, font.cacheKey);
				}
				else
				{
					// The existing cache object is reused, with its old glyphs released before the
					// text is laid out again.
					textCache.release();
				}
				GlyphLayout textLayout = ((BitmapFont)peer).cacheMultiLineText(textCache, text, getInnerWidth(), alignment.textAlignment, wordWrap, styleTag);
				cachedWidth = (int) textLayout.width;
				// Wrapping can add lines that lineCount does not count, so the height is taken
				// from the laid-out glyphs.
				if(wordWrap)
				{
					cachedHeight = (int) textLayout.height;
				}
				else
				{
					cachedHeight = (int) (lineCount * ((BitmapFont)peer).getLineHeightF());
				}
			}
			else
			{
				if(peer != null)
				{
					if(hasText())
					{
						cachedWidth = ((BitmapFont)peer).computeDisplayedTextWidth(text);
						cachedHeight = (int) (lineCount * ((BitmapFont)peer).getLineHeightF());
					}
					else
					{
						// With no text, the width is zero and the height is kept at one line.
						cachedWidth = 0;
						cachedHeight = ((BitmapFont)peer).getLineHeight();
					}
				}
				else
				{
					// Without a font there is nothing to draw with, so any glyph cache is dropped.
					releaseCache();
				}
			}
		}
		if(hasText() && peer != null)
		{
			if(textCache != null)
			{
				int x = getTextX(false);
				int y = getTextY();
				((BitmapFont)peer).drawFromCache(textCache, state, x, y);
			}
			else
			{
				// Several lines are aligned within the measured text width; a single line is drawn
				// at the computed position as it is.
				if(lineCount > 1)
				{
					int x = getTextX(true);
					int y = getTextY();
					((BitmapFont)peer).drawMultiLineText(state, x, y, text, getTextWidth(), alignment.textAlignment);
				}
				else
				{
					int x = getTextX(true);
					int y = getTextY();
					((BitmapFont)peer).drawText(state, x, y, text);
				}
			}
		}
	}

	@Override
	public String getWidgetType() { return "textwidget";  }

	public final void resetStyleTag() { this.styleTag = ""; }
}
