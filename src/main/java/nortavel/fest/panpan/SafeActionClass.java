/*
 * Turns the shared WSP, BIND and SCENE strings in SystemValue.DATA into Safedatadao items and
 * keeps them up to date. Each string holds ';'-separated records of ','-separated fields.
 * getsafelist reads WSP and looks up each item's binding with getbinddata and its scene name with
 * getbindscreenname. addsafelist appends a new unbound item, and addsafebind applies a binding
 * record to an item. Checkscene clears the scene name and open flag of items whose scene can no
 * longer be found.
 */
package nortavel.fest.panpan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import vstc2.nativecaller.MyLog;

public class SafeActionClass {

	/**
	 * 功能：获取安防列表信息
	 * 输出：safelist 安防列表信息
	 */
	public static List<Safedatadao> getsafelist(){
		List<Safedatadao> list=new ArrayList<Safedatadao>();
		// The WSP map must be non-empty and hold the key "WSP"; otherwise an empty list is
		// returned.
		if(SystemValue.DATA.WSP.size()>0){
			if(SystemValue.DATA.WSP.get("WSP")!=null){
				MyLog.d("safebufs", "="+SystemValue.DATA.WSP.get("WSP"));
				String[] safebufs=SystemValue.DATA.WSP.get("WSP").split("\\;");
				
				int WSPsize=safebufs.length;
				//安防从下往上排序
				for(int i=WSPsize-1;i>=0;i--){
					if(!safebufs[i].equals("")){
						Safedatadao dao=new Safedatadao();
						String[] safeitembuf=safebufs[i].split(",");
						// WSP and WSP_2 records hold the id in field 1, the host in field 2, a
						// type code in field 4 and an encoded name in field 5.
						if(safeitembuf[0].equals("WSP")||safeitembuf[0].equals("WSP_2")){
							dao.setSafetype(safeitembuf[0]);
							dao.setSafeid(safeitembuf[1]);
							dao.setHostid(safeitembuf[2]);
							dao.setSafename(SystemValue.unicodetostr(safeitembuf[5]));
							dao.setTime("");
							dao.setSafewsptype(safeitembuf[4]);
							// The type code picks the icon; a code not listed here, such as "5",
							// makes no setSafeico call.
							if("1".equals(safeitembuf[4])){
								dao.setSafeico(R.drawable.menci);
							}else if("2".equals(safeitembuf[4])){
								dao.setSafeico(R.drawable.yangang);
							}else if("3".equals(safeitembuf[4])){
								dao.setSafeico(R.drawable.hongwai);
							}else if("4".equals(safeitembuf[4])){
								dao.setSafeico(R.drawable.ranqi);
							}else if("8".equals(safeitembuf[4])){
								dao.setSafeico(R.drawable.backhome);
							}else if("6".equals(safeitembuf[4])){
								dao.setSafeico(R.drawable.shuijin);
							}else if("7".equals(safeitembuf[4])){
								dao.setSafeico(R.drawable.errorbtn);
							}
							// The binding is matched on both item id and host, so the same id
							// under another host is not bound.
							String binddata=getbinddata(safeitembuf[1],safeitembuf[2]);
							if(binddata.equals("")){//如果这一项没有找到绑定ID，则初始化就设置为0
								dao.setIsbind(false);
								dao.setSafesceneid("");
								dao.setSafescenename("");
								dao.setSafebindid("");
								dao.setIsopen("0");
							}else{
								String[] bindbuf=binddata.split(",");
								// Only an 8-field binding record supplies the scene id (field 5),
								// bind id (field 1) and open flag (field 6). A record of any other
								// length still marks the item bound but clears those values.
								if (bindbuf.length==8) {
									dao.setSafesceneid(bindbuf[5]);
									dao.setSafescenename(getbindscreenname(bindbuf[5],safeitembuf[2]));
									dao.setIsbind(true);
									dao.setSafebindid(bindbuf[1]);
									// The open flag is copied only when the scene still exists in
									// SCENE; a missing scene forces "0".
									if(!dao.getSafescenename().equals("")){
										dao.setIsopen(bindbuf[6]);
									}else{
										dao.setIsopen("0");
									}
								} else {
									dao.setSafesceneid("");
									dao.setSafescenename("");
									dao.setIsbind(true);
									dao.setSafebindid("");
									dao.setIsopen("0");
								}
							}
							
						}else if(safeitembuf[0].equals("TIMER")){
							dao.setSafetype(safeitembuf[0]);
							dao.setSafeid(safeitembuf[1]);
							dao.setHostid(safeitembuf[7]);
							dao.setTime(safeitembuf[4]+":"+safeitembuf[5]+":"+safeitembuf[6]);
							dao.setSafename(SystemValue.unicodetostr(safeitembuf[2]));
							dao.setSafeico(R.drawable.timepiker);
							dao.setSafewsptype("");
							
							String binddata=getbinddata(safeitembuf[1],safeitembuf[7]);
							if(binddata.equals("")){//如果这一项没有找到绑定ID，则初始化就设置为0
								dao.setIsbind(false);
								dao.setSafesceneid("");
								dao.setSafescenename("");
								dao.setSafebindid("");
								dao.setIsopen("0");
							}else{
								String[] bindbuf=binddata.split(",");
								if (bindbuf.length==8) {
									dao.setSafesceneid(bindbuf[5]);
									dao.setSafescenename(getbindscreenname(bindbuf[5],safeitembuf[7]));
									dao.setIsbind(true);
									dao.setSafebindid(bindbuf[1]);
									if(!dao.getSafescenename().equals("")){
										dao.setIsopen(bindbuf[6]);
									}else{
										dao.setIsopen("0");
									}
								} else {
									dao.setSafesceneid("");
									dao.setSafescenename("");
									dao.setIsbind(true);
									dao.setSafebindid("");
									dao.setIsopen("0");
								}
							}
						}
						// A record of any other type is still added, with none of its fields set.
						list.add(dao);
					}
				}
			}
		}
		return list;
	}
	/**
	 * 功能：添加安防列表信息 
	 * 输入：list   安防列表信息
	 * 	       adddata   信息
	 */
	public static void addsafelist(List<Safedatadao> list,String adddata){
		// Uses the same field layout as getsafelist but skips the BIND lookup. A new item always
		// starts unbound, closed and without a scene, and an unknown type appends an empty item.
		String[] adddatabuf=adddata.split(",");
		Safedatadao dao=new Safedatadao();
		if(adddatabuf[0].equals("WSP")||adddatabuf[0].equals("WSP_2")){
			dao.setHostid(adddatabuf[2]);
			dao.setSafetype(adddatabuf[0]);
			dao.setSafeid(adddatabuf[1]);
			dao.setSafewsptype(adddatabuf[4]);
			dao.setSafename(SystemValue.unicodetostr(adddatabuf[5]));
			dao.setIsbind(false);
			dao.setIsopen("0");
			dao.setTime("");
			dao.setSafesceneid("");
			dao.setSafescenename("");
			dao.setSafebindid("");
			if("1".equals(adddatabuf[4])){
				dao.setSafeico(R.drawable.menci);
			}else if("2".equals(adddatabuf[4])){
				dao.setSafeico(R.drawable.yangang);
			}else if("3".equals(adddatabuf[4])){
				dao.setSafeico(R.drawable.hongwai);
			}else if("4".equals(adddatabuf[4])){
				dao.setSafeico(R.drawable.ranqi);
			}else if("8".equals(adddatabuf[4])){
				dao.setSafeico(R.drawable.backhome);
			}else if("6".equals(adddatabuf[4])){
				dao.setSafeico(R.drawable.shuijin);
			}else if("7".equals(adddatabuf[4])){
				dao.setSafeico(R.drawable.errorbtn);
			}
		}else if(adddatabuf[0].equals("TIMER")){
			dao.setHostid(adddatabuf[7]);
			dao.setSafetype(adddatabuf[0]);
			dao.setSafeid(adddatabuf[1]);
			dao.setSafewsptype("");
			dao.setSafename(SystemValue.unicodetostr(adddatabuf[2]));
			dao.setTime(adddatabuf[4]+":"+adddatabuf[5]+":"+adddatabuf[6]);
			dao.setIsbind(false);
			dao.setIsopen("0");
			dao.setSafesceneid("");
			dao.setSafeico(R.drawable.timepiker);
			dao.setSafescenename("");
			dao.setSafebindid("");
		}
		list.add(dao);
	}
	
	
	/**
	 * 功能：更新 绑定信息  
	 * ----
	 * bind  绑定数据
	 * safedao  安防项
	 */
	public static Safedatadao addsafebind(String bind,Safedatadao safedao){
		// Takes the bind id from field 1 and the scene id from field 5, then resets the open flag
		// to "0" whatever the record holds. The passed item is changed in place and returned.
		String[] bindbuf=bind.split("\\,");
		safedao.setSafebindid(bindbuf[1]);
		safedao.setSafesceneid(bindbuf[5]);
		safedao.setIsbind(true);
		safedao.setSafescenename(findscenename(safedao.getHostid(),safedao.getSafesceneid()));
		safedao.setIsopen("0");
		return safedao;
	}
	
	/**
	 * 功能：更新安防列表
	 * ----
	 * list  安防列表
	 */
	public static void Checkscene(List<Safedatadao> list){
		// Clears stale scenes but never fills in a name. An item with an empty scene id is always
		// cleared, because getbindscreenname returns "" for an empty id.
		Iterator<Safedatadao> it=list.iterator();
		while(it.hasNext()){
			Safedatadao safedao=it.next();
			String sceneid=safedao.getSafesceneid();
			String hostid=safedao.getHostid();
			String name=getbindscreenname(sceneid,hostid);
			if(name.equals("")){
				safedao.setSafescenename("");
				safedao.setIsopen("0");
			}
		}
	}
	
	
	/**
	 * 功能：查找 场景名字 
	 * ----
	 * hostid  主机ID
	 * sceneid  id号
	 */
	private  static String findscenename(String hostid,String sceneid){
		String name="";
		// SCENE records hold the scene id in field 1, the encoded name in field 2 and the host in
		// field 3; the first record matching both id and host wins.
		if(SystemValue.DATA.SCENE.get("SCENE")!=null && !SystemValue.DATA.SCENE.get("SCENE").equals("")){
			String[] safebufs=SystemValue.DATA.SCENE.get("SCENE").split("\\;");
			for(int i=0;i<safebufs.length;i++){
				if(!safebufs[i].equals("")){
					String[] awsp=safebufs[i].split("\\,");
					if(awsp[1].equals(sceneid) && hostid.equals(awsp[3])){
						name=SystemValue.unicodetostr(awsp[2]);
						break;
					}
				}
			}
		}
		return name;
	}
	
	/**
	 * 功能：获得场景的名字
	 * ----
	 * _screenid  场景ID号
	 * hostid  该场景的主机ID
	 */
	private  static  String getbindscreenname(String _screenid,String hostid){
		MyLog.e("*******getbindscreenname**********", "*********************");
		String _name="";
		// Matches findscenename, but takes the scene id first and the host second and returns ""
		// at once for an empty scene id.
		if(SystemValue.DATA.SCENE.get("SCENE")!=null && !_screenid.equals("") && !SystemValue.DATA.SCENE.get("SCENE").equals("")){
			String[] safebufs=SystemValue.DATA.SCENE.get("SCENE").split("\\;");
			for(int i=0;i<safebufs.length;i++){
				if(!safebufs[i].equals("")){
					MyLog.e("safebufs[i]   hostid", "="+safebufs[i]+"   "+hostid);
					String[] awsp=safebufs[i].split("\\,");
					if(awsp[1].equals(_screenid)&&hostid.equals(awsp[3])){
						_name=SystemValue.unicodetostr(awsp[2]);
						break;
					}
				}
			}
		}
		MyLog.e("*******_name**********", _name);
		return _name;
	}
	/**
	 * 功能：查找对应主机下，安防 的绑定数据 
	 * ----
	 * wspid  id号
	 * hostid  id号
	 */
	private  static String  getbinddata(String wspid,String hostid){
		MyLog.d("wspid", "="+wspid);
		String binddata="";
		if(SystemValue.DATA.BIND.size()>0){
			if(SystemValue.DATA.BIND.get("BIND")!=null && !SystemValue.DATA.BIND.get("BIND").equals("")){
				// BIND records hold the item id in field 3 and the host in field 7. The whole raw
				// record of the first match is returned, or "" when none matches.
				String[] idbuf=SystemValue.DATA.BIND.get("BIND").split(";");
				MyLog.e("BVIND", "="+SystemValue.DATA.BIND.get("BIND") );
				for(int i=0;i<idbuf.length;i++){
					if(!idbuf[i].equals("")){
						String[] item=idbuf[i].split("\\,");
						if(item[3].equals(wspid)&&item[7].equals(hostid)){
							binddata=idbuf[i];
							break;
						}
					}
					
				}
			}
			
		}
		MyLog.e("binddata", "="+binddata);
		return binddata;
	}
	
	/**
	 * 功能：查找对应wspid下，安防的绑定场景ID 
	 * ----
	 * wspid  id号
	 * hostid  id号
	 */
	private  static String  getbindscreenid(String wspid,String hostid){
		MyLog.d("wspid", "="+wspid);
		String screenid="";
		if(SystemValue.DATA.BIND.size()>0){
			if(SystemValue.DATA.BIND.get("BIND")!=null && !SystemValue.DATA.BIND.get("BIND").equals("")){
				String[] idbuf=SystemValue.DATA.BIND.get("BIND").split(";");
				MyLog.e("BVIND", "="+SystemValue.DATA.BIND.get("BIND") );
				for(int i=0;i<idbuf.length;i++){
					if(!idbuf[i].equals("")){
						// Matches on the same two fields as getbinddata but returns only field 5,
						// the scene id.
						if(idbuf[i].split("\\,")[3].equals(wspid)&&idbuf[i].split("\\,")[7].equals(hostid)){
							screenid=idbuf[i].split("\\,")[5];
							break;
						}
					}
				}
			}
		}
		MyLog.e("screenid", "="+screenid);
		return screenid;
	}
	private String findbinfid( String id,String hostid){
		MyLog.e("wsp id******hostid", id+"    "+hostid);
		String bindid="";
		if(SystemValue.DATA.BIND.get("BIND")==null){
			return bindid="";
		}else if(SystemValue.DATA.BIND.get("BIND").equals("")){
			return bindid="";
		}else{
			MyLog.e("SystemValue.DATA.BIND.get(BIND)", SystemValue.DATA.BIND.get("BIND"));
			String[] data=SystemValue.DATA.BIND.get("BIND").split(";");
			for(int i=0;i<data.length;i++){
				if(!data[i].equals("")){
					String[] _buf=data[i].split("\\,");
					// Matches on item id and host as above and returns field 1, the bind id, or ""
					// when BIND is absent, empty or has no match.
					if(_buf[3].equals(id)&&hostid.equals(_buf[7])){
						bindid=_buf[1];
						break;
					}
				}
			}
			MyLog.e("bind id******", bindid);
			return bindid;
		}
	}
}
