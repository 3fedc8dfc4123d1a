"window.adWrapperConfig = #{cfg};"
