/*
 * Builds and returns a fixed ArrayList of SpriteFrame entries: frame 1490 and a child of it, ten
 * frames made with seven values, chains of linked frames built through FrameLists.addAndCreate and
 * FrameFactory.createLinked, and runs of plain three-value frames. In a chain, the frame from one
 * step is passed into the next addAndCreate call, with link applied to results before they are
 * added or handed on. The list is raw, so callers cast its elements.
 */
package app.ui;

import java.util.ArrayList;

public abstract class SpriteLayouts {

  public static ArrayList buildLayouts() {
    var r = new ArrayList();
    // Every parentId assigned below is 1490, the id given here.
    r.add(SpriteFrame.create(1490, 384, 0, 48, 160, 176, 0));
    // Made with -1 as its id and tied to 1490 through parentId before it is added.
    SpriteFrame frame = SpriteFrame.create(-1, 432, 0, 24, 160, 232, 0);
    frame.parentId = 1490;
    r.add(frame);
    // These ten create calls, through 305, share 40 and 32 as fourth and fifth values except 2495
    // with 40 and 48; several of their ids reappear as the last argument of link and createLinked.
    r.add(SpriteFrame.create(2497, 0, 224, 40, 32, 56, 64));
    r.add(SpriteFrame.create(2498, 40, 224, 40, 32, 80, 40));
    r.add(SpriteFrame.create(2491, 80, 192, 40, 32, 160, 104));
    r.add(SpriteFrame.create(2499, 80, 224, 40, 32, 120, 48));
    r.add(SpriteFrame.create(2492, 120, 192, 40, 32, 120, 104));
    r.add(SpriteFrame.create(2501, 120, 224, 40, 32, 152, 40));
    r.add(SpriteFrame.create(2493, 160, 192, 40, 32, 112, 64));
    r.add(SpriteFrame.create(2494, 200, 192, 40, 32, 88, 120));
    r.add(SpriteFrame.create(2496, 280, 192, 40, 32, 64, 88));
    // The linked result gets parentId 1490 and is passed into the next line's addAndCreate, whose
    // own result, linked to 2491, is added.
    frame = FrameLists.addAndCreate(r, SpriteFrame.create(2495, 384, 216, 40, 48, 8, 72), 28, 8, 58).link(21, 2489);
    frame.parentId = 1490;
    r.add(FrameLists.addAndCreate(r, frame, 21, 14, 60).link(0, 2491));
    // Throughout the list each id given last to createLinked or link always comes with the same
    // partner before it, such as 2492 with 1, 2496 with 5 and 2507 with 27, so keep these pairs
    // together when editing.
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(16, 14, 67, 1, 2492), 17, 14, 67).link(1, 2492));
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(14, 9, 73, 2, 2493), 14, 10, 73).link(2, 2493));
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(15, 10, 73, 2, 2493), 12, 16, 74).link(3, 2494));
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(5, 12, 75, 4, 2495), 5, 13, 75).link(4, 2495));
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(9, 12, 76, 5, 2496), 10, 12, 76).link(5, 2496));
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(11, 12, 76, 5, 2496), 9, 13, 76).link(5, 2496));
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(10, 13, 76, 5, 2496), 11, 13, 76).link(5, 2496));
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(8, 9, 77, 6, 2497), 9, 9, 77).link(6, 2497));
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(8, 10, 77, 6, 2497), 11, 7, 78).link(7, 2498));
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(12, 7, 78, 7, 2498), 16, 7, 87).link(8, 2499));
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(15, 3, 88, 9, 2500), 16, 3, 88).link(9, 2500));
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(17, 3, 88, 9, 2500), 15, 4, 88).link(9, 2500));
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(16, 4, 88, 9, 2500), 17, 4, 88).link(9, 2500));
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(20, 6, 89, 10, 2501), 20, 7, 89).link(10, 2501));
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(21, 7, 89, 10, 2501), 15, 9, 110).link(2, 2493));
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(12, 6, 111, 7, 2498), 11, 6, 7).link(7, 2498));
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(10, 8, 96, 25, 2515), 11, 8, 96).link(25, 2515));
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(10, 9, 96, 25, 2515), 11, 9, 96).link(25, 2515));
    // Three-value frames carry no link pair; neighbours often share the third value, as here with
    // 8.
    r.add(new SpriteFrame(13, 10, 8));
    r.add(new SpriteFrame(13, 11, 8));
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(14, 15, 99, 27, 2507), 13, 16, 114).link(3, 2494));
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(9, 10, 115, 6, 2497), 6, 8, 272).link(24, 2511));
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(7, 8, 272, 24, 2511), 6, 9, 272).link(24, 2511));
    r.add(FrameFactory.createLinked(7, 9, 272, 24, 2511));
    r.add(new SpriteFrame(11, 16, 117));
    r.add(new SpriteFrame(14, 7, 119));
    r.add(FrameFactory.createLinked(21, 6, 120, 10, 2501));
    r.add(new SpriteFrame(7, 13, 121));
    r.add(FrameFactory.createLinked(25, 10, 90, 11, 2502));
    r.add(new SpriteFrame(17, 10, 123));
    r.add(new SpriteFrame(19, 12, 123));
    r.add(new SpriteFrame(20, 8, 123));
    // Each frame of this chain gets parentId 1490 before being handed on; the chain ends at 346,
    // whose linked result is added without one.
    frame = FrameFactory.createLinked(28, 9, 124, 26, 2513);
    frame.parentId = 1490;
    frame = FrameLists.addAndCreate(r, frame, 28, 10, 124).link(26, 2513);
    frame.parentId = 1490;
    frame = FrameLists.addAndCreate(r, frame, 23, 14, 126);
    frame.parentId = 1490;
    r.add(FrameLists.addAndCreate(r, frame, 2, 10, 174).link(23, 2510));
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(3, 10, 174, 23, 2510), 2, 11, 174).link(23, 2510));
    // A second chain of fourteen frames runs to 376, each result getting parentId 1490 before the
    // next call takes it.
    frame = FrameLists.addAndCreate(r, FrameFactory.createLinked(3, 11, 174, 23, 2510), 28, 11, 30);
    frame.parentId = 1490;
    frame = FrameLists.addAndCreate(r, frame, 28, 12, 30);
    frame.parentId = 1490;
    frame = FrameLists.addAndCreate(r, frame, 28, 13, 30);
    frame.parentId = 1490;
    frame = FrameLists.addAndCreate(r, frame, 28, 14, 30);
    frame.parentId = 1490;
    frame = FrameLists.addAndCreate(r, frame, 22, 14, 31);
    frame.parentId = 1490;
    frame = FrameLists.addAndCreate(r, frame, 24, 14, 31);
    frame.parentId = 1490;
    frame = FrameLists.addAndCreate(r, frame, 25, 14, 31);
    frame.parentId = 1490;
    frame = FrameLists.addAndCreate(r, frame, 26, 14, 31);
    frame.parentId = 1490;
    frame = FrameLists.addAndCreate(r, frame, 27, 14, 31);
    frame.parentId = 1490;
    frame = FrameLists.addAndCreate(r, frame, 26, 10, 32);
    frame.parentId = 1490;
    frame = FrameLists.addAndCreate(r, frame, 27, 10, 32);
    frame.parentId = 1490;
    frame = FrameLists.addAndCreate(r, frame, 18, 14, 33);
    frame.parentId = 1490;
    frame = FrameLists.addAndCreate(r, frame, 19, 14, 33);
    frame.parentId = 1490;
    frame = FrameLists.addAndCreate(r, frame, 20, 14, 33);
    frame.parentId = 1490;
    // The chain's last frame goes to no later call, so it is added here.
    r.add(frame);
    r.add(new SpriteFrame(17, 11, 34));
    r.add(new SpriteFrame(17, 12, 34));
    r.add(new SpriteFrame(17, 13, 34));
    r.add(new SpriteFrame(16, 10, 35));
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(14, 11, 36, 27, 2507), 14, 12, 36).link(27, 2507));
    r.add(FrameLists.addAndCreate(r, FrameFactory.createLinked(14, 13, 36, 27, 2507), 14, 14, 36).link(27, 2507));
    r.add(new SpriteFrame(14, 16, 37));
    r.add(new SpriteFrame(11, 14, 38));
    r.add(new SpriteFrame(11, 15, 38));
    r.add(new SpriteFrame(11, 10, 39));
    r.add(new SpriteFrame(11, 11, 39));
    r.add(new SpriteFrame(12, 9, 40));
    r.add(new SpriteFrame(13, 9, 40));
    r.add(new SpriteFrame(12, 8, 41));
    r.add(new SpriteFrame(9, 7, 42));
    r.add(new SpriteFrame(10, 7, 42));
    r.add(new SpriteFrame(8, 7, 43));
    r.add(new SpriteFrame(8, 8, 43));
    r.add(new SpriteFrame(7, 10, 94));
    r.add(new SpriteFrame(7, 11, 94));
    r.add(new SpriteFrame(6, 12, 95));
    r.add(new SpriteFrame(7, 12, 95));
    r.add(new SpriteFrame(6, 13, 95));
    r.add(new SpriteFrame(13, 7, 44));
    r.add(new SpriteFrame(15, 7, 44));
    r.add(new SpriteFrame(16, 5, 45));
    r.add(new SpriteFrame(16, 6, 45));
    r.add(new SpriteFrame(17, 7, 46));
    r.add(new SpriteFrame(18, 7, 46));
    r.add(new SpriteFrame(19, 7, 46));
    r.add(new SpriteFrame(20, 9, 47));
    r.add(new SpriteFrame(20, 10, 47));
    r.add(new SpriteFrame(20, 11, 47));
    r.add(new SpriteFrame(20, 12, 47));
    r.add(new SpriteFrame(19, 13, 48));
    // Six frames share 151 while their first two values cover 2 to 4 by 13 to 14; 152 follows for
    // two more.
    r.add(new SpriteFrame(2, 13, 151));
    r.add(new SpriteFrame(3, 13, 151));
    r.add(new SpriteFrame(4, 13, 151));
    r.add(new SpriteFrame(2, 14, 151));
    r.add(new SpriteFrame(3, 14, 151));
    r.add(new SpriteFrame(4, 14, 151));
    r.add(new SpriteFrame(2, 12, 152));
    r.add(new SpriteFrame(3, 12, 152));
    // r.add appends in call order, so moving a line shifts the position of every entry added after
    // it.
    return r;
  }

}
