<%@ page contentType="text/html;charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>Not acceptable</title></head>
<body>
<h1>Not acceptable</h1>
<p>${it}</p>
<p><a href="${pageContext.request.contextPath}/">Home</a></p>
</body>
</html>
