<%@ page contentType="text/html;charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>Page not found</title></head>
<body>
<h1>Page not found</h1>
<p>${it}</p>
<p><a href="${pageContext.request.contextPath}/">Home</a></p>
</body>
</html>
