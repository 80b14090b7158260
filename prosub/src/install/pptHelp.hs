<?xml version="1.0" encoding="ISO-8859-1"?>
<helpset version="2.0">
  <title>ProTool Help</title>
  <maps>
    <homeID>top</homeID>
    <mapref location="pptMap.jhm"/>
  </maps>
  <view>
    <name>TOC</name>
    <label>Contents</label>
    <type>javax.help.TOCView</type>
    <data>pptTOC.xml</data>
  </view>
</helpset>
