<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="2.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="text"/>
	<xsl:template match="/">
		<xsl:for-each-group select="//book" group-by="@author">
			<xsl:value-of select="current-grouping-key(), ': ', string-join(current-group(), ', ')" separator=""/>
			<xsl:text>&#10;</xsl:text>
		</xsl:for-each-group>
	</xsl:template>
</xsl:stylesheet>
