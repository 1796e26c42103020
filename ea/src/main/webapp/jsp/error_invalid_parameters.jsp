<%@ page contentType="text/html;charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>Invalid parameters</title></head>
<body>
<h1>Invalid parameters</h1>
<p>${it}</p>
<p><a href="${pageContext.request.contextPath}/">Home</a></p>
</body>
</html>
