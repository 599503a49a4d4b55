/*
 * Builds fixed in-memory lookup lists of PersonNode code/label entries and exposes them through
 * static accessors. Each accessor constructs a fresh LookupTables with a category number. The
 * constructor's switch then calls one add method to fill the instance's list. The accessor either
 * returns that list or scans its top-level entries for a matching code. Some categories are flat
 * lists of code/label pairs, while specialties and body parts are two-level, with group nodes
 * carrying child lists. Nothing is cached, so every call rebuilds its table and callers get an
 * independent list they can change without affecting other callers.
 */
package com.qualalor.haolan.util;

import java.util.ArrayList;
import java.util.List;
import response.PersonNode;

public class LookupTables {
	
	/**
	 * Per-instance list that the add methods append to. Insertion order is the order callers see,
	 * and the list stays empty until the category constructor fills it.
	 */
	private List<PersonNode> items = null;

    public LookupTables() {
    	items = new ArrayList<PersonNode>();
    }

    /**
     * Selects one table by number: 1 specialties, 2 departments, 3 and 6 sort options without and
     * with the fifth entry, 4 body parts, 5 pharmacist types, 7 statuses, 8 companies. Any other
     * number matches no case and leaves the list empty, so a code lookup on it finds nothing.
     */
    public LookupTables(int cate) {
    	// this() must run first to allocate items; otherwise the add methods would append to a
    	// null field and throw NullPointerException.
    	this();
    	switch(cate) {
    	case 1:
    		addSpecialties();
    		break;
    	case 2:
    		addDepartments();
    		break;
    	case 3:
    		addSortOptions(0);
    		break;
    	case 4:
    		addBodyParts();
    		break;
    	case 5:
    		addPharmacistTypes();
    		break;
    	case 6:
    		addSortOptions(1);
    		break;
    	case 7:
    		addStatuses();
    		break;
    	case 8:
    		addCompanies();
    		break;
    	}
    }

    /**
     * Fills seven top-level group nodes, each with its own child list. First comes a catch-all
     * group coded "all" whose single child has an empty code, then six specialty groups whose
     * codes end in _top. getSpecialtyChildren matches only these top-level codes.
     */
    private void addSpecialties() {
    	// SpecialtyTypes List
    	List<PersonNode> specialtyTypes = new ArrayList<PersonNode>();
    	
    	// 全部
    	List<PersonNode> allSpecialties  = new ArrayList<PersonNode>();
    	allSpecialties.add(new PersonNode("","全部专长"));
    	PersonNode all = new PersonNode("all","全部",allSpecialties);
    	items.add(all);
    	
    	// 1.孕产期
    	List<PersonNode> specialties = new ArrayList<PersonNode>();
    	specialties.add(new PersonNode("yqbj","孕期保健"));
    	specialties.add(new PersonNode("chanqian","产前"));
    	specialties.add(new PersonNode("jingqi","经期"));
    	specialties.add(new PersonNode("liuchan","流产"));
    	specialties.add(new PersonNode("bybyby","备孕避孕不孕"));
    	specialties.add(new PersonNode("fkyz","妇科炎症"));
    	// Type item
    	PersonNode typeItem = new PersonNode("ycq_top","孕产期",specialties);
    	items.add(typeItem);
    	
    	// 2.婴幼儿
    	specialties = new ArrayList<PersonNode>();
    	specialties.add(new PersonNode("xsr","新生儿"));
    	specialties.add(new PersonNode("rtwy","儿童喂养"));
    	specialties.add(new PersonNode("ksfr","咳嗽发热"));
    	specialties.add(new PersonNode("xrcw","小儿肠胃"));
    	specialties.add(new PersonNode("xryy","小儿用药"));
    	specialties.add(new PersonNode("xrpf","小儿皮肤"));
    	// Type item
    	typeItem = new PersonNode("yyr_top","婴幼儿",specialties);
    	items.add(typeItem);

    	// 3.青少年
    	specialties = new ArrayList<PersonNode>();
    	specialties.add(new PersonNode("qcd","青春痘"));
    	specialties.add(new PersonNode("qgxl","情感心理"));
    	specialties.add(new PersonNode("yyfy","营养发育"));
    	specialties.add(new PersonNode("feipang","肥胖"));
    	specialties.add(new PersonNode("jsy","近视眼"));
    	specialties.add(new PersonNode("axz","矮小症"));
    	specialties.add(new PersonNode("ddz","多动症"));
    	// Type item
    	typeItem = new PersonNode("qsn_top","青少年",specialties);
    	items.add(typeItem);
    	
    	// 4.上班族
    	specialties = new ArrayList<PersonNode>();
    	specialties.add(new PersonNode("jzb","颈椎病"));
    	specialties.add(new PersonNode("yaotu","腰突"));
    	specialties.add(new PersonNode("yjj","亚健康"));
    	specialties.add(new PersonNode("jfmr","减肥美容"));
    	specialties.add(new PersonNode("nxmn","男性泌尿"));
    	specialties.add(new PersonNode("nlqlx","尿路/前列腺"));
    	specialties.add(new PersonNode("bpc","包皮长"));
    	specialties.add(new PersonNode("yangwei","阳痿"));
    	specialties.add(new PersonNode("yjdx","阴茎短小"));
    	specialties.add(new PersonNode("nxby","男性不育"));
    	specialties.add(new PersonNode("jieshi","结石"));
    	specialties.add(new PersonNode("cwjb","肠胃疾病"));
    	// Type item
    	typeItem = new PersonNode("sbz_top","上班族",specialties);
    	items.add(typeItem);
    	
    	// 5.中老年
    	specialties = new ArrayList<PersonNode>();
    	specialties.add(new PersonNode("gzss","骨质疏松"));
    	specialties.add(new PersonNode("ysbj","养生保健"));
    	specialties.add(new PersonNode("gxy","高血压"));
    	specialties.add(new PersonNode("tnb","糖尿病"));
    	specialties.add(new PersonNode("xnxgb","心脑血管病"));
    	// Type item
    	typeItem = new PersonNode("zln_top","中老年",specialties);
    	items.add(typeItem);
    	
    	// 6.其他
    	specialties = new ArrayList<PersonNode>();
    	specialties.add(new PersonNode("gmfs","感冒发烧"));
    	specialties.add(new PersonNode("pfb","皮肤病"));
    	specialties.add(new PersonNode("xjq","癣/脚气"));
    	specialties.add(new PersonNode("xingbing","性病"));
    	specialties.add(new PersonNode("bdgr","病毒感染"));
    	specialties.add(new PersonNode("mfhx","毛发汗腺"));
    	specialties.add(new PersonNode("ssb","色素斑"));
    	specialties.add(new PersonNode("wsjb","外伤疾病"));
    	specialties.add(new PersonNode("zhongyi","中医"));
    	specialties.add(new PersonNode("qxbu","气血不足"));
    	specialties.add(new PersonNode("mx","脉象"));
    	specialties.add(new PersonNode("shanghuo","上火"));
    	specialties.add(new PersonNode("zhongyao","中药"));
    	specialties.add(new PersonNode("sjbl","手脚冰凉"));
    	specialties.add(new PersonNode("st","舌苔"));
    	specialties.add(new PersonNode("zl","肿瘤"));
    	specialties.add(new PersonNode("wgjb","五官疾病"));
    	specialties.add(new PersonNode("jmy","结膜炎"));
    	specialties.add(new PersonNode("yj","眼睑"));
    	specialties.add(new PersonNode("yanyan","咽炎"));
    	specialties.add(new PersonNode("zry","中耳炎"));
    	specialties.add(new PersonNode("hydjd","化验单解读"));
    	specialties.add(new PersonNode("jmqz","静脉曲张"));
    	// Type item
    	typeItem = new PersonNode("qt_top","其他",specialties);
    	items.add(typeItem);
    }
    
    /**
     * Flat list with no children. The empty-code "all departments" entry comes first, so index 0
     * is the no-filter choice, followed by one entry per department.
     */
    private void addDepartments() {
    	items.add(new PersonNode("","全部科室"));
    	items.add(new PersonNode("hxnk","呼吸内科"));
    	items.add(new PersonNode("nfmk","内分泌科"));
    	items.add(new PersonNode("rk","儿科"));
    	items.add(new PersonNode("nk","男科"));
    	items.add(new PersonNode("xhnk","消化内科"));
    	items.add(new PersonNode("snk","肾内科"));
    	items.add(new PersonNode("sjnk","神经内科"));
    	items.add(new PersonNode("grk","感染科"));
    	items.add(new PersonNode("gsk","骨科"));
    	items.add(new PersonNode("yk","眼科"));
    	items.add(new PersonNode("ebyhk","耳鼻咽喉科"));
    	items.add(new PersonNode("pfk","皮肤科"));
    	items.add(new PersonNode("zlk","肿瘤科"));
    	items.add(new PersonNode("xwk","胸外科"));
    	items.add(new PersonNode("xzk","心脏科"));
    	items.add(new PersonNode("mnk","泌尿科"));
    	items.add(new PersonNode("zxssk","整形烧伤科"));
    	items.add(new PersonNode("kqk","口腔科"));
    	items.add(new PersonNode("pwk","普外科"));
    	items.add(new PersonNode("gdk","肝胆科"));
    	items.add(new PersonNode("fck","妇/产科"));
    	items.add(new PersonNode("jizheng","急诊"));
    	items.add(new PersonNode("zzk","中医科"));
    	items.add(new PersonNode("kfk","康复科"));
    }
    
    /**
     * Three entries: an empty-code "all" choice followed by two pharmacist categories.
     */
    private void addPharmacistTypes() {
    	items.add(new PersonNode("","全部类别"));
    	items.add(new PersonNode("zys","中药师"));
    	items.add(new PersonNode("xys","西药师"));
    }
    
    /**
     * Appends four fixed options, plus a fifth only when flag is 1, so flag 0 gives 4 entries and
     * flag 1 gives 5. Any other flag behaves like 0, though the constructor passes only 0 or 1.
     */
    private void addSortOptions(int flag) {
    	items.add(new PersonNode("pjzg","评价最高"));
    	items.add(new PersonNode("znpx","智能排序"));
    	items.add(new PersonNode("xy","西药师"));
    	items.add(new PersonNode("zy","中药师"));
    	if(flag == 1) {
    		items.add(new PersonNode("zxyjh","中西医结合"));
    	}
    }
    
    /**
     * Returns the instance's own list rather than a copy. Handing out the live list is harmless
     * here only because each static accessor builds a new instance.
     */
    private List<PersonNode> getItems() {
        return this.items;
    }
    
    /**
     * Builds ten group nodes, and each group's code is repeated as the first argument of its
     * children. Some children are built with a trailing int argument; getBodyPartChildren later
     * filters children on getGender.
     */
    private void addBodyParts() {
    	// Body Parts
    	List<PersonNode> parentBodyParts = new ArrayList<PersonNode>();
    	List<PersonNode> bodyParts = new ArrayList<PersonNode>();
    	PersonNode group = null;
    	
    	// 1.头部
    	bodyParts.add(new PersonNode("g", "1", "鼻部"));
    	bodyParts.add(new PersonNode("g", "2", "耳部"));
    	bodyParts.add(new PersonNode("g", "3", "口腔"));
    	bodyParts.add(new PersonNode("g", "4", "头部"));
    	bodyParts.add(new PersonNode("g", "5", "眼部"));
    	group = new PersonNode("g", "头部", bodyParts);
    	items.add(group);
    	
    	// 2.颈部
    	bodyParts = new ArrayList<PersonNode>();
    	bodyParts.add(new PersonNode("b", "b", "颈部"));
    	group = new PersonNode("b", "颈部", bodyParts);
    	items.add(group);
    	
    	// 3.全身
    	bodyParts = new ArrayList<PersonNode>();
    	bodyParts.add(new PersonNode("d", "d", "全身"));
    	bodyParts.add(new PersonNode("c", "c", "皮肤"));
    	group = new PersonNode("d", "全身", bodyParts);
    	items.add(group);
    	
    	// 4.胸部
    	bodyParts = new ArrayList<PersonNode>();
    	bodyParts.add(new PersonNode("j", "j", "胸部"));
    	bodyParts.add(new PersonNode("j", "r", "乳房", 1));
    	group = new PersonNode("j", "胸部", bodyParts);
    	items.add(group);
    	
    	// 5.生殖
    	bodyParts = new ArrayList<PersonNode>();
    	// The two children here differ only in their trailing int argument, so the sex filter in
    	// getBodyPartChildren decides which of them a caller receives.
    	bodyParts.add(new PersonNode("f", "f", "生殖", 2));
    	bodyParts.add(new PersonNode("f", "f", "生殖", 1));
    	group = new PersonNode("f", "生殖", bodyParts);
    	items.add(group);
    	
    	// 6.腹部
    	bodyParts = new ArrayList<PersonNode>();
    	bodyParts.add(new PersonNode("a", "a", "腹部"));
    	group = new PersonNode("a", "腹部", bodyParts);
    	items.add(group);
    	
    	// 7.腰背部
    	bodyParts = new ArrayList<PersonNode>();
    	bodyParts.add(new PersonNode("k", "2", "背部"));
    	bodyParts.add(new PersonNode("k", "1", "腰部"));
    	group = new PersonNode("k", "腰背部", bodyParts);
    	items.add(group);
    	
    	// 8.下肢
    	bodyParts = new ArrayList<PersonNode>();
    	bodyParts.add(new PersonNode("i", "i", "下肢"));
    	group = new PersonNode("i", "下肢", bodyParts);
    	items.add(group);
    	
    	// 9.上肢
    	bodyParts = new ArrayList<PersonNode>();
    	bodyParts.add(new PersonNode("e", "e", "上肢"));
    	group = new PersonNode("e", "上肢", bodyParts);
    	items.add(group);
    	
    	// 10.臀部
    	bodyParts = new ArrayList<PersonNode>();
    	bodyParts.add(new PersonNode("h", "h", "臀部"));
    	group = new PersonNode("h", "臀部", bodyParts);
    	items.add(group);
    }
    
    /**
     * Eight entries whose codes are the digit strings "0" through "7" in order; getStatusName
     * matches against these codes.
     */
    private void addStatuses() {
    	items.add(new PersonNode("0","在途中"));
    	items.add(new PersonNode("1","已揽收"));
    	items.add(new PersonNode("2","疑难"));
    	items.add(new PersonNode("3","已签收"));
    	items.add(new PersonNode("4","退签"));
    	items.add(new PersonNode("5","同城派送中"));
    	items.add(new PersonNode("6","退回"));
    	items.add(new PersonNode("7","转单"));
    }
    
    /**
     * Codes are distinct, but labels are not: two codes share the same label. Lookup is therefore
     * one-to-one only from code to label, which is the direction getCompanyName uses.
     */
    private void addCompanies() {
    	items.add(new PersonNode("shunfeng", "顺丰"));
    	items.add(new PersonNode("ems", "EMS"));
    	items.add(new PersonNode("emsinten", "EMS"));
    	items.add(new PersonNode("bjemstckj", "北京EMS"));
    	items.add(new PersonNode("shentong", "申通"));
    	items.add(new PersonNode("yuantong", "圆通"));
    	items.add(new PersonNode("zhongtong", "中通"));
    	items.add(new PersonNode("huitongkuaidi", "汇通"));
    	items.add(new PersonNode("yunda", "韵达"));
    	items.add(new PersonNode("zhaijisong", "宅急送"));
    	items.add(new PersonNode("tiantian", "天天"));
    	items.add(new PersonNode("debangwuliu", "德邦"));
    	items.add(new PersonNode("guotongkuaidi", "国通"));
    	items.add(new PersonNode("zengyisudi", "增益"));
    	items.add(new PersonNode("suer", "速尔"));
    	items.add(new PersonNode("ztky", "中铁物流"));
    	items.add(new PersonNode("zhongtiewuliu", "中铁快运"));
    	items.add(new PersonNode("ganzhongnengda", "能达"));
    	items.add(new PersonNode("youshuwuliu", "优速"));
    	items.add(new PersonNode("quanfengkuaidi", "全峰"));
    	items.add(new PersonNode("jd", "京东"));
    }

    /**
     * Rebuilds the status table on every call and returns the label of the first entry whose code
     * equals the argument. For example, "3" returns the fourth entry's label. A code matching no
     * entry falls through the loop and returns null.
     */
    public static String getStatusName(String code) {
    	LookupTables lt = new LookupTables(7);
    	List<PersonNode> items = lt.getItems();
    	for(PersonNode pn: items) {
    		if(pn.getCode().equals(code)) {
    			return pn.getValue();
    		}
    	}
    	return null;
    }

    /**
     * Same linear scan as getStatusName, run over the company table. Because all codes are
     * distinct, the first match is the only match.
     */
    public static String getCompanyName(String code) {
    	LookupTables lt = new LookupTables(8);
    	List<PersonNode> items = lt.getItems();
    	for(PersonNode pn: items) {
    		if(pn.getCode().equals(code)) {
    			return pn.getValue();
    		}
    	}
    	return null;
    }
    
	/**
	 * Returns the seven top-level specialty groups. Their children are reachable through each
	 * node's getChildren or through getSpecialtyChildren.
	 */
	public static List<PersonNode> getSpecialtyGroups() {

		LookupTables lt = new LookupTables(1);
		return lt.getItems(); 
	}

	/**
	 * Searches only top-level group codes. For example, "qsn_top" returns its seven children,
	 * while a child code such as "jsy" matches no group and yields null.
	 */
	public static List<PersonNode> getSpecialtyChildren(String code) {

		LookupTables lt = new LookupTables(1);
		List<PersonNode> items = lt.getItems();
		for(PersonNode pn: items) {
			if(pn.getCode().equals(code)) {
				return pn.getChildren();
			}
		}
		return null;
	}
	
	/**
	 * Returns a fresh flat department list whose first entry is the empty-code "all" choice.
	 */
	public static List<PersonNode> getDepartments() {
		LookupTables lt = new LookupTables(2);
		return lt.getItems();
	}
	
	/**
	 * Returns a fresh three-entry pharmacist type list whose first entry has an empty code.
	 */
	public static List<PersonNode> getPharmacistTypes() {
		LookupTables lt = new LookupTables(5);
		return lt.getItems();
	}
	
	/**
	 * Only flag 0 selects table 3. Any other flag selects table 6, so flag 2 gives the same five
	 * entries as flag 1.
	 */
	public static List<PersonNode> getSortOptions(int flag) {
		if(flag == 0) {
			LookupTables lt = new LookupTables(3);
			return lt.getItems();
		}
		LookupTables lt = new LookupTables(6);
		return lt.getItems();
	}
	
	/**
	 * Returns the ten body-part group nodes with all their children, unfiltered.
	 */
	public static List<PersonNode> getBodyParts() {

		LookupTables lt = new LookupTables(4);
		return lt.getItems(); 
	}
	
	/**
	 * Finds the group whose code equals the argument and returns its children filtered by sex. For
	 * example, code "k" with sex 0 returns both children unchanged. With sex 1 or 2, a new list
	 * keeps only children whose getGender equals sex or is 0. No group match returns null, and a
	 * sex outside 0 to 2 leaves results null, which is returned.
	 */
	public static List<PersonNode> getBodyPartChildren(String code, int sex) {

		LookupTables lt = new LookupTables(4);
		List<PersonNode> items = lt.getItems();
		
		for(PersonNode pn: items) {
			if(pn.getCode().equals(code)) {
				List<PersonNode> results = null;
				List<PersonNode> items2 = pn.getChildren();
				
				// 0 keeps all children; 1 or 2 keeps those of that gender or of gender 0
				switch(sex) {
				case 0:
					// With sex 0, the group's own child list is returned directly rather than a
					// copy.
					results = items2;
					break;
				case 1:
				case 2:
					// Filtering builds a new list, so the children stored in the group node are
					// never modified.
					results = new ArrayList<PersonNode>();
					for(PersonNode pn2: items2) {
						if((pn2.getGender() == sex) || (pn2.getGender() == 0)) {
							results.add(pn2);
						}
					}
					break;
				}
				return results;
			}
		}
		return null;
	}
	
	/**
	 * Prints the result of one getBodyPartChildren call using the list's toString. None of the
	 * other methods call it.
	 */
	public static void printDemo(String[] args) {
		
		List<PersonNode> items = LookupTables.getBodyPartChildren("1", 3);
		System.out.println(items);
	}
}
