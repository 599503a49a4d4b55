/*
 * SAX handler that builds a province, city and district tree from region XML. Each start tag
 * creates a fresh object named by its first attribute; a district also takes its zipcode from the
 * second attribute. Each end tag adds the finished object to its parent: a district to the current
 * city, a city to the current province, a province to the result list. The three current-level
 * fields are state shared across callbacks, so districts must nest inside cities and cities inside
 * provinces.
 */
package com.qualalor.haolan.activity.online;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import app.chat.model.City;
import app.chat.model.District;
import app.chat.model.Province;

/**
 * 区划信息 xml 解析器
 */
public class RegionXmlHandler extends DefaultHandler {
	// 解析完毕之后，返回的省级集合
	private List<Province> proList = new ArrayList<Province>();
	// 省级别
	Province pro = new Province();
	// 市级别
	City city = new City();
	// 区县级别
	District distric = new District();

	public List<Province> getProList() {
		return proList;
	}
 
	@Override
	public void startDocument() throws SAXException {
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// 解析标签名称为province的xml元素
		if (qName.equals("province")) {
			pro = new Province();
			// Attributes are read by position, not by name, so the attribute order in the XML
			// decides which value becomes the name or the zipcode.
			pro.setName(attributes.getValue(0));
			pro.setCityList(new ArrayList<City>());
		}
		// 解析标签名称为city的xml元素
		else if (qName.equals("city")) {
			city = new City();
			city.setName(attributes.getValue(0));
			city.setDistrictList(new ArrayList<District>());
		}
		// 解析标签名称为district的xml元素
		else if (qName.equals("district")) {
			distric = new District();
			distric.setName(attributes.getValue(0));
			distric.setZipcode(attributes.getValue(1));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// 元素结束时，加入所属的上一级集合
		if (qName.equals("district")) {
			// A district closed outside any city tag would be added to the previous or initial
			// city object.
			city.getDistrictList().add(distric);
		} else if (qName.equals("city")) {
			pro.getCityList().add(city);
		} else if (qName.equals("province")) {
			proList.add(pro);
		}
	}

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {

    }
}
