/*
 * Describes the tappable areas of four anatomy images: man and woman, front and back. Each
 * BodyPart pairs a label box with a highlight region and its drawable. The four static factories
 * build new lists from fixed pixel coordinates, with label boxes in a left column (x from 49) or a
 * right column (x from 887). The two Rect fields are transient and are written by hand after the
 * default fields, and the custom readObject reads them back in the same order.
 */
package com.qualalor.haolan.view;

import android.graphics.Rect;

import com.qualalor.haolan.R;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

 /**
  * One tappable area of an anatomy image: frameRect is the label box, partRect the highlighted
  * region, and part holds a PART_ code char widened to int, so 'g' is stored as 103.
  */
 public class BodyPart implements Serializable{
	 /**
	  * Gender and side codes overlap in value (GENDER_MAN and SIDE_BACK are both 2), so compare a
	  * value only against constants of its own kind.
	  */
	 public static final int GENDER_MAN=2;
	 public static final int SIDE_FRONT=1;
	 public static final int GENDER_WOMAN=1;
	 public static final int SIDE_BACK=2;
	 
	 /**
	  * The ten part codes are distinct letters. The factories pass them where an int part is
	  * expected.
	  */
	 public static final char PART_HEAD = 'g';
	 public static final char PART_NECK = 'b';
	 public static final char PART_CHEST = 'j';
	 public static final char PART_WHOLE_BODY = 'd';
	 public static final char PART_UPPER_LIMB = 'e';
	 public static final char PART_ABDOMEN = 'a';
	 public static final char PART_REPRODUCTIVE = 'f';
	 public static final char PART_LOWER_LIMB = 'i';
	 public static final char PART_BACK = 'k';
	 public static final char PART_BUTTOCKS = 'h';
	 /**
	  * Java serialization matches this UID against the one in a stream, so changing it makes
	  * objects written earlier fail to read.
	  */
	 private static final long serialVersionUID = 6775775082352884129L;
	 /**
	  * Both rects are left out of default serialization; writeObject and readObject store and
	  * restore them as four ints each.
	  */
	 private transient Rect frameRect; // 框的坐标
	 private transient Rect partRect; // 区域的坐标
	 private int part; // 区域编号
	 private int selectType;
	 private int drawableId;
    
	 /**
	  * selectType is not set here and starts at 0. The factories below pass null and 0 for
	  * PART_WHOLE_BODY, so readers of partRect and drawableId must allow for that.
	  */
	 public BodyPart(int part,Rect frameRect, Rect partRect   , int drawableId) {
		 this.part=part;
		 this.frameRect = frameRect;
		 this.partRect = partRect;
		 this.drawableId = drawableId;
	 }
	public Rect getFrameRect() {
		return frameRect;
	}
	public void setFrameRect(Rect frameRect) {
		this.frameRect = frameRect;
	}
	public Rect getPartRect() {
		return partRect;
	}
	public void setPartRect(Rect partRect) {
		this.partRect = partRect;
	}
	public int getPart() {
		return part;
	}
	public void setPart(int part) {
		this.part = part;
	}
	public int getSelectType() {
		return selectType;
	}
	public void setSelectType(int selectType) {
		this.selectType = selectType;
	}
	public int getDrawableId() {
		return drawableId;
	}
	public void setDrawableId(int drawableId) {
		this.drawableId = drawableId;
	}
	@Override
	public String toString() {
		// The rects appear through Rect's own toString, and a null partRect prints as "null".
		return "BodyPart [frameRect=" + frameRect + ", partRect=" + partRect
				+ ", part=" + part + ", selectType=" + selectType
				+ ", drawableId=" + drawableId + "]";
	}

	/**
	 * Default fields (part, selectType, drawableId) go first, then frameRect, then partRect.
	 * readObject must read in exactly this order.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		writeRect(out, frameRect);
		writeRect(out, partRect);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// Reads back in the order writeObject wrote: frameRect first, then partRect.
		frameRect = readRect(in);
		partRect = readRect(in);
	}

	private static void writeRect(ObjectOutputStream out, Rect r) throws IOException {
		// A leading flag lets a null rect survive the round trip. For example, a null partRect
		// writes only false, while Rect(49, 309, 192, 384) writes true and then 49, 309, 192, 384.
		out.writeBoolean(r != null);
		if (r != null) {
			out.writeInt(r.left);
			out.writeInt(r.top);
			out.writeInt(r.right);
			out.writeInt(r.bottom);
		}
	}

	private static Rect readRect(ObjectInputStream in) throws IOException {
		// A false flag means writeRect saw null, so no coordinates follow and null is returned.
		if (!in.readBoolean()) {
			return null;
		}
		int left = in.readInt();
		int top = in.readInt();
		int right = in.readInt();
		int bottom = in.readInt();
		return new Rect(left, top, right, bottom);
	}

	/**
     * 获取男性正面解剖图中的区域可用信息
     * @return 区域可用属性信息的列表
     */
    public static List<BodyPart> getManFrontParts() {
		// Each call builds new objects, so a caller may change the entries, for example with
		// setSelectType, without affecting other callers.
		List<BodyPart> bodyParts = new ArrayList<>();

		// r1 to r4 are left-column label boxes (x 49 to 194), and r5 to r8 are right-column label
		// boxes (x 887 to 1032).
		Rect r1 = new Rect(49, 309, 192, 384);
		Rect r2 = new Rect(49, 483, 194, 560);
		Rect r3 = new Rect(49, 612, 194, 689);
		Rect r4 = new Rect(49, 1097, 194, 1175);

		Rect r5 = new Rect(887, 1022, 1032, 1100);

		Rect r6 = new Rect(887, 129, 1032, 207);

		Rect r7 = new Rect(887, 331, 1032, 409);
		Rect r8 = new Rect(887, 475, 1032, 553);

		// Highlight regions on the figure itself. f1 (upper limb) spans the full arm width, and
		// the others sit between about x 390 and 690.
		Rect f1 = new Rect(289, 331, 794, 735);
		Rect f2 = new Rect(419, 502, 662, 688);
		Rect f3 = new Rect(399, 694, 685, 818);
		Rect f4 = new Rect(393, 814, 689, 1320);
		Rect f6 = new Rect(470, 133, 612, 281);
		Rect f7 = new Rect(475, 270, 606, 326);
		Rect f8 = new Rect(414, 336, 666, 502);

		BodyPart part6 = new BodyPart(BodyPart.PART_HEAD, r6, f6, R.drawable.man_head);
		BodyPart part7 = new BodyPart(BodyPart.PART_NECK, r7, f7, R.drawable.man_neck);
		BodyPart part8 = new BodyPart(BodyPart.PART_CHEST, r8, f8, R.drawable.man_chest);
		
		BodyPart part1 = new BodyPart(BodyPart.PART_WHOLE_BODY, r1, null, 0);
		BodyPart part2 = new BodyPart(BodyPart.PART_UPPER_LIMB, r2, f1, R.drawable.man_upper_limb);
		BodyPart part3 = new BodyPart(BodyPart.PART_ABDOMEN, r3, f2, R.drawable.man_lumbar);
		BodyPart part4 = new BodyPart(BodyPart.PART_REPRODUCTIVE, r4, f3, R.drawable.man_reproduction);
		BodyPart part5 = new BodyPart(BodyPart.PART_LOWER_LIMB, r5, f4, R.drawable.man_legs);

		// Elements are added in a different order from the one they were built in. The list runs
		// head, neck, chest, whole body, upper limb, abdomen, reproductive, lower limb, so index 0
		// is PART_HEAD.
		bodyParts.add(part6);
		bodyParts.add(part7);
		bodyParts.add(part8);

		bodyParts.add(part1);
		bodyParts.add(part2);
		bodyParts.add(part3);
		bodyParts.add(part4);
		bodyParts.add(part5);

		return bodyParts;
	}
    
    /**
     * 获取男性背面解剖图中的区域可用信息
     * @return 区域可用属性信息的列表
     */
    public static List<BodyPart> getManBackParts(){
		// Same contract as getManFrontParts. The back view has PART_BACK and PART_BUTTOCKS but no
		// PART_CHEST, PART_ABDOMEN or PART_REPRODUCTIVE.
		List<BodyPart> bodyParts = new ArrayList<>();

		// r1 and r2 are left-column boxes for whole body and upper limb; r6 is the left-bottom box
		// used for buttocks.
		Rect r1 = new Rect(49, 306, 192, 382);
		Rect r2 = new Rect(49, 482, 194, 560);

		// b6, b7 and b8 have the same coordinates as the front view's r5, r6 and r7, so the
		// lower-limb, head and neck labels sit in the same places in both views. b9 takes the
		// place of the front chest box.
		Rect b6 = new Rect(887, 1022, 1032, 1100);
		Rect b7 = new Rect(887, 129, 1032, 207); 
		Rect b8 = new Rect(887, 331, 1032, 409); 
		Rect b9 = new Rect(887, 475, 1032, 553);
		Rect r6 = new Rect(49, 1097, 194, 1176);

		Rect f1 = new Rect(289, 336, 792, 738); 
		Rect f4 = new Rect(391, 815, 687, 1318); 

		Rect f7 = new Rect(469, 134, 611, 281);
		Rect f8 = new Rect(475, 265, 603, 325);
		Rect f9 = new Rect(407, 670, 673, 806);
		Rect f10 = new Rect(408, 324, 672, 661);

		// The highlight regions f7 to f10 are matched to head, neck, buttocks and back
		// respectively.
		BodyPart part1 = new BodyPart(BodyPart.PART_HEAD, b7, f7, R.drawable.man_head_back);
		BodyPart part2 = new BodyPart(BodyPart.PART_NECK, b8, f8, R.drawable.man_neck_back);

		BodyPart part3 = new BodyPart(BodyPart.PART_WHOLE_BODY, r1, null, 0);
		BodyPart part4 = new BodyPart(BodyPart.PART_UPPER_LIMB, r2, f1, R.drawable.man_upper_limb_back);
		BodyPart part5 = new BodyPart(BodyPart.PART_LOWER_LIMB, b6, f4, R.drawable.man_low_limb_back);
		
		BodyPart part6 = new BodyPart(BodyPart.PART_BUTTOCKS, r6, f9, R.drawable.man_buttocks_back);
		BodyPart part7 = new BodyPart(BodyPart.PART_BACK, b9, f10, R.drawable.man_backside);


		// The resulting list has seven entries: head, neck, whole body, upper limb, back,
		// buttocks, lower limb.
		bodyParts.add(part1);
		bodyParts.add(part2);

		bodyParts.add(part3);
		bodyParts.add(part4);
		
		// PART_BACK is added before PART_BUTTOCKS, and PART_LOWER_LIMB is added last.
		bodyParts.add(part7);
		bodyParts.add(part6);
		bodyParts.add(part5);
		
		return bodyParts;
	}
  
  /**
   * 获取女性前面解剖图中的区域可用信息
   * @return 区域可用属性信息的列表
   */
  public static List<BodyPart> getWomanFrontParts(){
		// Same shape as getManFrontParts but with women drawables. f9, not an f3, is the
		// PART_REPRODUCTIVE region.
		List<BodyPart> bodyParts = new ArrayList<>();
		// The label boxes keep the same left and right columns as the man's views; only their y
		// values differ by a few pixels.
		Rect r1 = new Rect(49, 306, 192, 382);
		Rect r2 = new Rect(49, 479, 194, 557);
		Rect r3 = new Rect(49, 608, 194, 686);
		Rect r4 = new Rect(49, 1094, 194, 1172);

		Rect r5 = new Rect(887, 1019, 1032, 1097);
		Rect r6 = new Rect(887, 126, 1032, 203);
		Rect r7 = new Rect(887, 328, 1032, 406);
		Rect r8 = new Rect(887, 472, 1032, 550);

		Rect f1 = new Rect(270, 340, 810, 737);
		Rect f2 = new Rect(428, 530, 652, 684); 

		Rect f4 = new Rect(405, 749, 676, 1349);
		Rect f6 = new Rect(473, 162, 607, 286);
		Rect f7 = new Rect(469, 268, 613, 336);
		Rect f8 = new Rect(420, 337, 661, 531);
		Rect f9 = new Rect(407, 669, 673, 792);
		
		// Head, neck and chest use right-column boxes r6, r7 and r8 with highlights f6, f7 and f8.
		BodyPart part6 = new BodyPart(BodyPart.PART_HEAD, r6, f6, R.drawable.women_head);
		BodyPart part7 = new BodyPart(BodyPart.PART_NECK, r7, f7, R.drawable.women_neck);
		BodyPart part8 = new BodyPart(BodyPart.PART_CHEST, r8, f8, R.drawable.women_chest);
		
		BodyPart part1 = new BodyPart(BodyPart.PART_WHOLE_BODY, r1, null, 0);
		BodyPart part2 = new BodyPart(BodyPart.PART_UPPER_LIMB, r2, f1, R.drawable.women_upper_limb);
		BodyPart part3 = new BodyPart(BodyPart.PART_ABDOMEN, r3, f2, R.drawable.women_lumbar);	        

		BodyPart part4 = new BodyPart(BodyPart.PART_REPRODUCTIVE, r4, f9, R.drawable.women_reproduction);
		BodyPart part5 = new BodyPart(BodyPart.PART_LOWER_LIMB, r5, f4, R.drawable.women_low_limb);
		

		// Same eight-entry order as getManFrontParts, so an index picks the same part code in
		// either front list.
		bodyParts.add(part6);
		bodyParts.add(part7);
		bodyParts.add(part8);

		bodyParts.add(part1);
		bodyParts.add(part2);
		bodyParts.add(part3);
		bodyParts.add(part4);
		bodyParts.add(part5);
		
		return bodyParts;
	}
  
  /**
   * 获取女性后面解剖图中的区域可用信息
   * @return 区域可用属性信息的列表
   */
  public static List<BodyPart> getWomanBackParts(){
		// Back view for women: seven entries with the same codes as getManBackParts. PART_BACK
		// uses the women_lumbar_back drawable.
		List<BodyPart> bodyParts = new ArrayList<>();
		// r1 and r2 are left-column boxes. b9 is the left-bottom box for buttocks, and r4, b6, b7
		// and b8 form the right column.
		Rect r1 = new Rect(49, 306, 192, 382);
		Rect r2 = new Rect(49, 479, 192, 557);
		
		Rect r4 = new Rect(887, 1019, 1032, 1097);
		Rect b6 = new Rect(887, 126, 1032, 205);
		Rect b7 = new Rect(887, 328, 1032, 406);
		Rect b8 = new Rect(887, 472, 1032, 550);
		Rect b9 = new Rect(49, 1094, 194, 1172);
		
		Rect f1 = new Rect(273, 347, 812, 737); 
		Rect f4 = new Rect(406, 796, 679, 1348);
		
		// f8 is the buttocks region and f9 the back region, the reverse of the naming used for the
		// man's back regions.
		Rect f6 = new Rect(480, 160, 610, 285);
		Rect f7 = new Rect(480, 269, 607, 337);
		Rect f8 = new Rect(398, 663, 689, 824);
		Rect f9 = new Rect(431, 345, 654, 648);
		
		BodyPart part6 = new BodyPart(BodyPart.PART_HEAD, b6, f6, R.drawable.women_head_back);
		BodyPart part7 = new BodyPart(BodyPart.PART_NECK, b7, f7, R.drawable.women_neck_back);
		
		BodyPart part1 = new BodyPart(BodyPart.PART_WHOLE_BODY, r1, null, 0);
		BodyPart part2 = new BodyPart(BodyPart.PART_UPPER_LIMB, r2, f1, R.drawable.women_upper_limb_back);
		BodyPart part4 = new BodyPart(BodyPart.PART_LOWER_LIMB, r4, f4, R.drawable.women_low_limb_back);
		BodyPart part5 = new BodyPart(BodyPart.PART_BUTTOCKS, b9, f8, R.drawable.women_buttocks_back);
		BodyPart part7b = new BodyPart(BodyPart.PART_BACK, b8, f9, R.drawable.women_lumbar_back);
		

		// Head and neck come first, then whole body and upper limb, giving seven entries in all.
		bodyParts.add(part6);
		bodyParts.add(part7);

		bodyParts.add(part1);
		bodyParts.add(part2);
		
		// The order here is PART_BACK, then PART_BUTTOCKS, then PART_LOWER_LIMB, matching
		// getManBackParts.
		bodyParts.add(part7b);
		bodyParts.add(part5);
		bodyParts.add(part4);
		
		return bodyParts;
	}
}
